/*
 * Sends the hosting privacy policy screen back, as if the user pressed the system back button,
 * when a view it is attached to is clicked.
 */
package app.core;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PrivacyPolicyFragment host;

    public BackClickListener(PrivacyPolicyFragment privacyPolicyFragment) {
        this.host = privacyPolicyFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = PrivacyPolicyFragment.DEFAULT_VALUE;
        ComponentActivity activity = this.host.getActivity();
        // The back action is skipped when the host returns no activity, so a click that arrives
        // then does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
