/*
 * Compose content lambda that draws a badge from the entry held in state. When the entry has text,
 * that text is shown. Otherwise the numeric value is shown one-based, and nothing is drawn when
 * the value is null too.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BadgeContent extends Lambda implements Function2 {
   public final ValueHolder<Integer> state;

   public BadgeContent(ValueHolder<Integer> state) {
      super(2);
      this.state = state;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changed) {
      final Composer composer = (Composer)composerArg;
      // When the changed bits report no changed input and the composer is skipping, the previous
      // output is kept and the body is not run again.
      if ((((Number)changed).intValue() & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         final LogTag tag = Composables.tag;
         final String text = this.state.entry.text;
         if (text != null) {
            // The two branches use different replaceable group keys, so switching between text and
            // number does not reuse the other branch's slots.
            composer.startReplaceableGroup(520545076);
            TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(520545132);
            // A value of 0 is displayed as "1" below; a null value draws nothing inside the group.
            final Integer value = (Integer)this.state.entry.value;
            if (value != null) {
               // shown one-based
               TextKt.Text(String.valueOf(value.intValue() + 1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            }

            composer.endReplaceableGroup();
         }
      }

      return UnitValue.INSTANCE;
   }
}
