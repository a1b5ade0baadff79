/*
 * Wraps an Android Activity as a host by handing it straight to the HostBase constructor.
 */
package app.core;

import android.app.Activity;

public final class ActivityHost extends HostBase {

    public ActivityHost(Activity activity) {
        super(activity);
    }
}
