/*
 * On click, records personalized consent in the consent SDK, publishes the same result to the
 * app's consent state, then finishes the host activity.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.ads.consent.ConsentStatus;

/**
 * Records the user's answer on the ad consent screen (personalized ads) and closes it.
 */
public final class AgreeClickListener extends BaseAction {
    public final View view;
    public final ConsentContainerFragment fragment;

    public AgreeClickListener(LifecycleOwner owner, View view, ConsentContainerFragment fragment) {
        super(owner);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ConsentHelper.consentInfo.setConsentStatus(ConsentStatus.PERSONALIZED);
        ConsentHelper.consentState.setValue(ConsentResult.PERSONALIZED);
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        fragment.requireActivity().finish();
    }
}
