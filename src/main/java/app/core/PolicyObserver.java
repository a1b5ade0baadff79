/*
 * Observes a one-shot string value. On each change it takes the string from its ConsumableValue,
 * and when take yields an address it opens that address with an ACTION_VIEW intent started from
 * the fragment.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Opens a picked privacy policy address in the browser, once per pick.
 */
public final class PolicyObserver extends CallbackBase<ConsumableValue<String>> {
    public final Fragment fragment;

    public PolicyObserver(Object liveData, Object source, Fragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ConsumableValue<String> event) {
        String url = event.take();
        if (url != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
