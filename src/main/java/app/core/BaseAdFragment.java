/*
 * Gives every page's ad slot one layout and ties its visibility to BaseADFragment's ad callbacks;
 * subclasses supply only the unit id and the tracking name.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eltatro.T2S.R;
import eltatro.T2S.ads.BaseADFragment;

/**
 * A page's ad slot (file, browser, type speak): each page's ADFragment names its ad unit and the
 * name the slot is tracked by. The slot is shown while the ad network asks for an ad and hidden
 * once it is dismissed (premium, or ads suppressed); the ad network here serves no ad, so a shown
 * slot stays empty.
 */
public abstract class BaseAdFragment extends BaseADFragment {

    public abstract String getAdUnitId();

    public abstract String getTrackingName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ads_slot, container, false);
    }

    @Override
    public final void onAdDismissed() {
        // requireView throws if this callback arrives while the fragment has no view, such as
        // after onDestroyView.
        requireView().setVisibility(View.GONE);
    }

    @Override
    public final void onAdDisplay(boolean showAd, boolean forceRefresh) {
        // forceRefresh is not used; only showAd decides visibility.
        requireView().setVisibility(showAd ? View.VISIBLE : View.GONE);
    }
}
