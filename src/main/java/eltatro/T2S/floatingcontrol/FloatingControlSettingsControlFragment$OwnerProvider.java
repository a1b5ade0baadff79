package eltatro.T2S.floatingcontrol;

import app.core.BaseFragment;
import app.core.Function0;
import app.core.LambdaBase;

/**
 * Supplies the fragment itself as the owner the view-model store is taken from.
 */
public final class FloatingControlSettingsControlFragment$OwnerProvider extends LambdaBase implements Function0 {

    public final BaseFragment fragment;

    public FloatingControlSettingsControlFragment$OwnerProvider(BaseFragment baseFragment) {
        super(0);
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
