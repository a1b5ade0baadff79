/*
 * A Compose-compiled function that renders a box whose modifier combines symmetric padding, a
 * weight and a background color. The change state of each parameter is packed into dirty. The body
 * is skipped when no parameter differs, and omitted parameters get their defaults inside a
 * defaults group. A restart block lets the scope recompose by calling the function again.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class ColoredBoxKt {
   public static final void ColoredBox(BoxScope scope, float weight, long color, float paddingHorizontal, float paddingVertical, Composer composer, int changed, int defaults) {
      int dirty = changed;
      ComposerImpl restartComposer = composer.startRestartGroup(-158140087);
      int weightDefault = defaults & 1;
      if (weightDefault != 0) {
         dirty = changed | 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty = (restartComposer.changed(weight) ? 32 : 16) | changed;
      }

      if ((changed & 0x380) == 0) {
         int colorBits;
         if ((defaults & 2) == 0 && restartComposer.changed(color)) {
            colorBits = 256;
         } else {
            colorBits = 128;
         }

         dirty |= colorBits;
      }

      int horizontalDefault = defaults & 4;
      if (horizontalDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= restartComposer.changed(paddingHorizontal) ? 2048 : 1024;
      }

      int verticalDefault = defaults & 8;
      if (verticalDefault != 0) {
         dirty |= 0x6000;
      } else if ((0xe000 & changed) == 0) {
         dirty |= restartComposer.changed(paddingVertical) ? 16384 : 8192;
      }

      // The mask keeps bit 0 and the low and high bit of each slot, and 9360 means every slot
      // reads as unchanged. For example, four unchanged values give 16|128|1024|8192 = 9360, so
      // the body is skipped. A changed weight sets 32 instead of 16, and the body runs.
      if ((dirty & 0xb6d1) == 9360 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         restartComposer.startDefaults();
         // A restart sets bit 0 and passes back values that already have their defaults applied,
         // so those values are kept unless the composer marks the defaults invalid.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
         } else {
            if (weightDefault != 0) {
               weight = 1;
            }

            if ((defaults & 2) != 0) {
               color = Color.copy(((Color) restartComposer.consume(LocalContentColor.DEFAULT)).value, 0.18F, 0.0F, 0.0F, 0.0F, 14);
            }

            if (horizontalDefault != 0) {
               paddingHorizontal = 8;
            }

            if (verticalDefault != 0) {
               paddingVertical = 0;
            }
         }

         restartComposer.endDefaults();
         ModifierBox.render(Backgrounds.background(Modifiers.withWeight(PaddingUtils.paddingSymmetric(Modifiers.COMPANION, paddingVertical, paddingHorizontal), weight), color), restartComposer, 0);
      }

      // The block re-calls the function with the resolved values and changed | 1.
      RecomposeScope recomposeScope = restartComposer.endRestartGroup();
      if (recomposeScope != null) {
         float finalWeight = weight;
         long finalColor = color;
         float finalPaddingHorizontal = paddingHorizontal;
         float finalPaddingVertical = paddingVertical;
         final class Restart extends Lambda implements Function2 {
            public Restart() {
               super(2);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
               Composer nextComposer = (Composer) p1;
               ((Number) p2).intValue();
               ColoredBoxKt.ColoredBox(scope, finalWeight, finalColor, finalPaddingHorizontal, finalPaddingVertical, nextComposer, changed | 1, defaults);
               return Unit.INSTANCE;
            }
         }
         recomposeScope.block = new Restart();
      }

   }
}
