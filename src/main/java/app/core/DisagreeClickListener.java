/*
 * A BaseAction tied to a lifecycle owner. Its run stores NON_PERSONALIZED both as the consent
 * SDK's status and in the shared consentState, then finishes the activity hosting the fragment.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.ads.consent.ConsentStatus;

/**
 * Records the user's answer on the ad consent screen (non-personalized ads) and closes it.
 */
public final class DisagreeClickListener extends BaseAction {
    public final View view;
    public final ConsentContainerFragment fragment;

    public DisagreeClickListener(LifecycleOwner owner, View view, ConsentContainerFragment fragment) {
        super(owner);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ConsentHelper.consentInfo.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        ConsentHelper.consentState.setValue(ConsentResult.NON_PERSONALIZED);
        fragment.requireActivity().finish();
    }
}
