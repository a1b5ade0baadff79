/*
 * Passes the given semantic action constant straight to the notification action builder.
 */
package app.core;

import android.app.Notification;

public final class ActionSemanticsHelper {
   public static void setSemanticAction(Notification.Action.Builder builder, int action) {
      builder.setSemanticAction(action);
   }
}
