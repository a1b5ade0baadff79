/*
 * Clears any bubble metadata on a notification builder by setting it to null.
 */
package app.core;

import android.app.Notification;

public final class BubbleMetadataHelper {

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
