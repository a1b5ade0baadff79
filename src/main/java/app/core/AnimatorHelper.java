/*
 * Forwards the auto-cancel flag straight to the given ObjectAnimator, with no version check.
 */
package app.core;

import android.animation.ObjectAnimator;

public final class AnimatorHelper {
    public static void setAutoCancelCompat(ObjectAnimator target, boolean autoCancel) {
        target.setAutoCancel(autoCancel);
    }
}
