/*
 * Zero-argument function that returns the fragment it was built with, so ViewModelStoreLambda can
 * cast that fragment to ViewModelStoreOwner when it needs it.
 */
package eltatro.T2S.tts.settings.playwithother;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda<Object> implements Function0<Object> {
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
