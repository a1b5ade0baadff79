/*
 * Three-argument composable lambda that takes padding, a Composer and a change mask and calls
 * fe5.a. The modifier, color, content and default mask it passes depend on the layout style read
 * from layoutStyleLocal.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Surface whose modifier, color and content depend on whether the screen's
 * actions are shown at the top.
 */
public final class TextProcessEditScreenSlot extends Lambda implements Function3 {
   public final TextProcessEditScreen this$0;

   public TextProcessEditScreenSlot(TextProcessEditScreen screen) {
      super(3);
      this.this$0 = screen;
   }

   @Override
   public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
      PaddingValues padding = (PaddingValues) paddingArg;
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      int dirty = changed;
      // When the caller's bits under mask 14 are clear, the padding bit is derived here: 4 if
      // composer.H(padding) is true, else 2.
      if((changed & 14) == 0) {
         int paddingChanged;
         if(composer.H(padding)) {
            paddingChanged = 4;
         } else {
            paddingChanged = 2;
         }

         dirty = changed | paddingChanged;
      }

      // The else path runs only when dirty & 91 equals 18 and composer.s() is true. For example,
      // dirty 4 or 2 gives 4 & 91 = 0 or 2 & 91 = 2, neither of which is 18, so such calls render.
      if((dirty & 91) != 18 || !composer.s()) {
         Modifier modifier;
         long color;
         ComposableLambda content;
         int defaults;
         if(((TextProcessEditScreen.LayoutStyle)composer.x(this.this$0.layoutStyleLocal)).actionsInTop) {
            composer.e(1144999875);
            modifier = (new bx3(padding)).l0(b25.c);
            // The top-actions branch passes color 0 and default mask 62. The other branch reads a
            // color from th0.a_4 and passes 58; the two masks differ only in the 4 bit.
            color = 0L;
            content = z8.j(composer, 386014817, new TopActionsContent(this.this$0));
            defaults = 62;
         } else {
            composer.e(1145000361);
            modifier = new bx3(padding);
            color = ((sh0)composer.x(th0.a_4)).a();
            content = z8.j(composer, 1237941546, new DefaultActionsContent(this.this$0));
            defaults = 58;
         }

         fe5.a(modifier, null, color, 0L, null, 0.0F, content, composer, 1572864, defaults);
         // This single E call follows whichever branch ran, after that branch called composer.e
         // with its own key.
         composer.E();
      } else {
         composer.w();
      }

      return Unit.INSTANCE;
   }
}
