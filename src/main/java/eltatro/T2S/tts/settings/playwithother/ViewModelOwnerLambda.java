package eltatro.T2S.tts.settings.playwithother;

import app.core.BaseFragment2;
import app.core.Function0;
import app.core.LambdaBase;

/**
 * Supplies the fragment as the view model owner; the ViewModelStore comes from
 * ViewModelStoreLambda.
 */
public final class ViewModelOwnerLambda extends LambdaBase implements Function0 {
    public final BaseFragment2 fragment;
    public ViewModelOwnerLambda(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public Object invoke() {
        return fragment;
    }
}
