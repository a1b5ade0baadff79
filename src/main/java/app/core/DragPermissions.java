/*
 * Asks the activity for drag-and-drop permissions for the content carried by a drag event.
 */
package app.core;

import android.app.Activity;
import android.view.DragEvent;

public final class DragPermissions {
    public static void requestDragPermission(Activity activity, final DragEvent event) {
        activity.requestDragAndDropPermissions(event);
    }
}
