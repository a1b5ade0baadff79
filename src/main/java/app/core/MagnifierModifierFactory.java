/*
 * Given a function for the magnifier's centre, builds a magnifier modifier on API 28 and above and
 * returns the empty modifier below that. The element combines a mapper over the centre, a fixed
 * size spec, a NaN float, an offset updater over the state and scroll holder, the chosen view
 * factory and the default style.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.os.Build;

public final class MagnifierModifierFactory extends Lambda implements Function1 {
   public final ColorSource magnifierState;
   public final ValueHolder<Integers> onItemScroll;

   public MagnifierModifierFactory(ColorSource magnifierState, ValueHolder<Integers> onItemScroll) {
      super(1);
      this.magnifierState = magnifierState;
      this.onItemScroll = onItemScroll;
   }

   @Override
   public final Object invoke(Object value) {
      Function0 center = (Function0)value;
      Context2.Companion modifier = Context2.Companion.EMPTY;
      MagnifierStyle style = MagnifierStyle.DEFAULT;
      TimestampMapper mapper = new TimestampMapper(center);
      SelectionOffsetUpdater updater = new SelectionOffsetUpdater(this.magnifierState, this.onItemScroll);
      SemanticsKey<Function0<OffsetValue>> sourceCenterKey = MagnifierKeys.sourceCenter;
      MagnifierSizeSpec sizeSpec = MagnifierSizeSpec.INSTANCE;
      // The platform version picks the path: SDK 27 yields the empty modifier, SDK 28 uses
      // MagnifierFactoryV28, and SDK 33 uses MagnifierFactoryV29.
      int sdk = Build.VERSION.SDK_INT;
      Context2 result;
      if (sdk >= 28) {
         if (sdk >= 28) {
            ViewEffectFactory factory;
            if (sdk == 28) {
               factory = MagnifierFactoryV28.INSTANCE;
            } else {
               factory = MagnifierFactoryV29.INSTANCE;
            }

            result = ComposedModifiers.composed(modifier, new MagnifierElement(mapper, sizeSpec, Float.NaN, updater, factory, style));
         } else {
            throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
         }
      } else {
         result = modifier;
      }

      return ModifierUtils.then(modifier, result);
   }
}
