/*
 * bind(true) makes the title VISIBLE and bind(false) makes it GONE, so a hidden title takes no
 * layout space.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the drawer's pro title only while the premium state is on.
 */
public final class ProTitleBinder {
    public final TextView titleView;

    public ProTitleBinder(TextView titleView) {
        this.titleView = titleView;
    }

    public final void bind(boolean pro) {
        titleView.setVisibility(pro ? View.VISIBLE : View.GONE);
    }
}
