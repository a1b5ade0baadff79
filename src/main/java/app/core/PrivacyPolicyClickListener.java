/*
 * When run, starts the privacy policy activity from the consent fragment, as a BaseAction bound to
 * the given lifecycle owner.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import eltatro.android.ads.consent.ui.ADPrivacyPolicyActivity;

public final class PrivacyPolicyClickListener extends BaseAction {

        public final View view;
    public final ConsentContainerFragment fragment;

    public PrivacyPolicyClickListener(final LifecycleOwner owner, final View checkBox, ConsentContainerFragment consentFragment) {
        super(owner);
        this.view = checkBox;
        this.fragment = consentFragment;
    }

    @Override
    public final void run() {
        final ConsentContainerFragment consentFragment = fragment;
        // The explicit Intent is built from the fragment's context. getContext returns null once
        // the fragment is detached, and building the Intent then fails.
        consentFragment.startActivity(new Intent(consentFragment.getContext(), ADPrivacyPolicyActivity.class), null);
    }
}
