/*
 * Compose content for a row slot that shows a text label from the cancel string resource, with
 * every other styling argument left at its default.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class CancelButtonContent extends Lambda implements Function3 {
   public static final CancelButtonContent INSTANCE = new CancelButtonContent();

   public CancelButtonContent() {
      super(3);
   }

   public final void invoke(RowScope scope, Composer composer, int changed) {
      // When the change mask shows no relevant input changed and the composer allows skipping, the
      // previously emitted content is kept.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ContextRef ref = Composables.defaultRef;
         LabelWithIcon.text(R.string.cancel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
      }
   }

   /**
    * The generic entry point unboxes the change flags, delegates to the typed invoke and returns
    * Unit.
    */
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
      return UnitValue.INSTANCE;
   }
}
