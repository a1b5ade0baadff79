/*
 * Compose content for a row slot that shows the label from the notification-enable string
 * resource, with every other styling argument left at its default.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class EnableNotificationContent extends Lambda implements Function3 {
   public static final EnableNotificationContent INSTANCE = new EnableNotificationContent();

   public EnableNotificationContent() {
      super(3);
   }

   public final void invoke(RowScope scope, Composer composer, int changed) {
      // When no relevant input changed and the composer allows skipping, the group is skipped and
      // its earlier output is reused.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ContextRef ref = Composables.defaultRef;
         LabelWithIcon.text(R.string.settings_notification_enable, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
      }
   }

   /**
    * The generic invoke casts its arguments, unboxes the change flags and returns Unit.
    */
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
      return UnitValue.INSTANCE;
   }
}
