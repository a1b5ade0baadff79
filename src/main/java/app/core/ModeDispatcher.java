/*
 * Observer that forwards every changed value to the stored function. The mode chooses which branch
 * runs, and both branches invoke the same target with the value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import eltatro.T2S.browser.ui.widget.PlayControlButton;

public final class ModeDispatcher implements ValueObserver2 {
    public final int mode;
    public final Function1 target;

    public ModeDispatcher(int i, Function1 q) {
        this.mode = i;
        this.target = q;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 q;
        if (this.mode != 0) {
            q = this.target;
            int arg = TtsSettingsFragment.DEFAULT_ARG;
        } else {
            q = this.target;
            int arg2 = PlayControlButton.DEFAULT_ARG;
        }
        q.invoke(obj);
    }
}
