package eltatro.T2S.ads;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import eltatro.T2S.R;

import app.core.BaseFragment2;
import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.ProOfferFragment;
import app.core.Resource;
import app.core.StateProvider;

@SuppressWarnings("Convert2Lambda")
public final class PremiumObserver extends CallbackBase {
    public final GoProFragment fragment;

    public PremiumObserver(ObservableState liveData, ObservableState source, GoProFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        if(!resource.isHandled()) {
            boolean event = (Boolean) resource.peekContent();
            resource.markHandled();
            if(event) {
                StateProvider.showFragment(fragment, new ProOfferFragment());
            } else {
                // Removing is skipped when no child fragment is in the container, so a repeated
                // false does nothing.
                BaseFragment2 baseFragment2 = this.fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
                if(baseFragment2 != null) {
                    FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.m(baseFragment2);
                    transaction.g();
                }
            }
        }
    }
}
