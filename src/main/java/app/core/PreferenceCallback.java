/*
 * Value observer that passes every changed value straight to the wrapped function. The kind
 * selects one of two branches, and both end in the same invoke call with the value unchanged.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

public final class PreferenceCallback implements ValueObserver2 {
    public final int kind;
    public final Function1 target;

    public PreferenceCallback(int kind, Function1 owner) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                int i = ADPreferenceSettingsActivity.DEFAULT_VALUE;
                this.target.invoke(obj);
                return;
            default:
                int i2 = TtsSettingsFragment.DEFAULT_VALUE;
                this.target.invoke(obj);
                return;
        }
    }
}
