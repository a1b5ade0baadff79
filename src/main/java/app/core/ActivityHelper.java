/*
 * Thin final subclass that passes its Activity straight to the ActivityClient constructor and adds
 * nothing else.
 */
package app.core;

import android.app.Activity;

public final class ActivityHelper extends ActivityClient {
    public ActivityHelper(Activity activity) {
        super(activity);
    }

}
