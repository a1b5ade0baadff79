/*
 * Handles one-shot Boolean events from GoProFragment's premiumEvents. True shows a new
 * ProOfferFragment through StateProvider.showFragment; false removes whatever child occupies
 * fragment_container.
 */
package eltatro.T2S.ads;

import androidx.fragment.app.Fragment;

import eltatro.T2S.R;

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
        if(!resource.isConsumed()) {
            boolean event = (Boolean) resource.getValue();
            // The event is consumed before acting, so a value delivered again does not show or
            // remove the offer a second time.
            resource.markConsumed();
            if(event) {
                StateProvider.showFragment(fragment, new ProOfferFragment());
            } else {
                Fragment child = this.fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
                // Removal is skipped when the container is empty, for example when a false event
                // arrives before any offer was shown.
                if(child != null) {
                    this.fragment.getChildFragmentManager().beginTransaction().remove(child).commit();
                }
            }
        }
    }
}
