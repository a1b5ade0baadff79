/*
 * Turns a click on an about-header link into a view intent posted to the list adapter's
 * intentEvents. Kind 0 builds a store link from the package name; every other kind reads a URL
 * string resource.
 */
package eltatro.T2S.module.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ConsumableValue;
import eltatro.T2S.R;

/**
 * A link of the about header: kind 0 the app's store page, 1 the terms of service, 2 the privacy
 * policy. The intent goes to the list's intent events, which the about screen launches.
 */
public final class AboutAction implements View.OnClickListener {
    public final int kind;
    public final AboutFragment.AboutListAdapter handler;

    public AboutAction(int kind, AboutFragment.AboutListAdapter aboutListAdapter) {
        this.kind = kind;
        this.handler = aboutListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        String url;
        if (this.kind == 0) {
            url = "market://details?id=" + context.getPackageName();
        } else {
            // Any kind other than 0 or 1 takes the privacy policy URL.
            url = context.getString(this.kind == 1 ? R.string.terms_of_service_url : R.string.privacy_policy_url);
        }
        // A page whose address is empty has nothing to open.
        if (url.length() > 0) {
            this.handler.intentEvents.setValue(new ConsumableValue<>(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
    }
}
