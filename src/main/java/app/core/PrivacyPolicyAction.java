/*
 * An action bound to a lifecycle owner. When run, it reads the address resource and opens it with
 * an ACTION_VIEW intent started from the stored context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

/**
 * Opens the app's privacy policy page.
 */
public final class PrivacyPolicyAction extends BaseAction {
    public final Context context;

    public PrivacyPolicyAction(LifecycleOwner owner, Context context) {
        super(owner);
        this.context = context;
    }

    @Override
    public final void run() {
        // The page's address is a string resource; with none there is nothing to open.
        String url = this.context.getString(R.string.privacy_policy_url);
        if (url.length() > 0) {
            // The address goes to whichever app handles ACTION_VIEW for its scheme, usually a
            // browser.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
