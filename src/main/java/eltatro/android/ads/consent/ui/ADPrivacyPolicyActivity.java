/*
 * Shows a PrivacyPolicyFragment as content, adding it only on first creation, since after
 * recreation the fragment manager restores the earlier one.
 */
package eltatro.android.ads.consent.ui;

import android.os.Bundle;

import app.core.FragmentHostActivity;
import app.core.PrivacyPolicyFragment;

/**
 * ad privacy policy activity
 */
public final class ADPrivacyPolicyActivity extends FragmentHostActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            final PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
            addContentFragment(fragment);
        }
    }

}
