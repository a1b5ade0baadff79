/*
 * Asks the accessibility manager for its recommended timeout in milliseconds for the given
 * original timeout and second argument, through one shared instance.
 */
package app.core;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityTimeouts
{
    public final int getRecommendedTimeout(AccessibilityManager manager, int originalTimeout, int uiTimeout)
    {
        return manager.getRecommendedTimeoutMillis(originalTimeout, uiTimeout);
    }

    public static final AccessibilityTimeouts INSTANCE = new AccessibilityTimeouts();
}
