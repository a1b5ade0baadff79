package eltatro.T2S.tts.settings.playwithother;

import app.core.Function0;
import app.core.LambdaBase;
import app.core.ViewModelOwner;

/**
 * Resolves the owner at call time, so the store is looked up only when the view model is first
 * needed.
 */
public final class ViewModelStoreLambda extends LambdaBase implements Function0 {
    public final Function0 owner;
    public ViewModelStoreLambda(ViewModelOwnerLambda owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public Object invoke() {
        // The cast fails if the owner function returns something that is not a ViewModelOwner.
        return((ViewModelOwner)owner.invoke()).getViewModelStore();
    }
}
