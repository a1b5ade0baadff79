/*
 * Zero-argument function that returns the fragment it was built with; the control fragment wraps
 * it in the view-model-store provider so its view model is scoped to that fragment.
 */
package eltatro.T2S.floatingcontrol;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatingControlSettingsControlFragment$OwnerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public FloatingControlSettingsControlFragment$OwnerProvider(Fragment baseFragment) {
        super(0);
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
