/*
 * Compose icon drawing. Icon turns a vector graphic into a remembered painter and delegates to
 * IconImpl. IconImpl builds a modifier chain and lays it out: the caller's modifier, a size rule,
 * painting with an optional tint filter, and accessibility semantics. Both functions follow the
 * Compose calling convention. In $default, bit 4 marks the modifier as omitted and bit 8 marks the
 * tint as omitted, and the caller's $changed bits are passed along. IconImpl registers a restart
 * lambda so the composer can run it again with the same inputs.
 */
package app.core;

import androidx.compose.runtime.Composer;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class IconKt {
   /**
    * The size modifier applied when the painter reports no intrinsic size, or an infinite one in
    * both dimensions.
    */
   public static final SizeModifier DefaultShape = new SizeModifier((float)24, (float)24, (float)24, (float)24, true);

   public static final void Icon(final VectorGraphic imageVector, final String contentDescription, Context2 modifier, long tint, Composer $composer, int $changed, int $default) {
      $composer.startReplaceableGroup(-800853103);
      // An omitted modifier is replaced by the empty modifier.
      if (($default & 4) != 0) {
         modifier = Context2.Companion.INSTANCE;
      }

      // An omitted tint becomes the current content color with its first component replaced by the
      // consumed float. Mask 14 leaves the remaining three float arguments at their defaults.
      if (($default & 8) != 0) {
         tint = ItemInfo.copy(((ItemInfo)$composer.consume(ContentColorKey.LOCAL)).value, ((Number)$composer.consume(LazyConstants.ONE_LAZY)).floatValue(), 0.0F, 0.0F, 0.0F, 14);
      }

      IconImpl(VectorPainterFactory.rememberPainter(imageVector, $composer), contentDescription, modifier, tint, $composer, $changed & 112 | 8 | $changed & 896 | $changed & 7168, 0);
      $composer.endReplaceableGroup();
   }

   public static final void IconImpl(final DrawableNode painter, final String contentDescription, Context2 modifier, long tint, Composer $restartGroupComposer, final int $changed, final int $default) {
      final ComposerImpl $restartGroupComposer$iv = $restartGroupComposer.startRestartGroup(-1142959010);
      final Context2 modifier$iv;
      if (($default & 4) != 0) {
         modifier$iv = Context2.Companion.INSTANCE;
      } else {
         modifier$iv = modifier;
      }

      if (($default & 8) != 0) {
         tint = ItemInfo.copy(((ItemInfo)$restartGroupComposer$iv.consume(ContentColorKey.LOCAL)).value, ((Number)$restartGroupComposer$iv.consume(LazyConstants.ONE_LAZY)).floatValue(), 0.0F, 0.0F, 0.0F, 14);
      }

      ColorFilterHolder colorFilter;
      // An unspecified tint means no color filter at all. Otherwise, API 29 and newer use the
      // platform blend-mode filter. Older versions build a PorterDuffColorFilter from the
      // ARGB-converted tint. Both paths pass the same mode value, 5.
      if (ItemInfo.areEqual(tint, ItemInfo.UNSPECIFIED)) {
         colorFilter = null;
      } else {
         ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? BlendModeFilters.Api29.create(tint, 5)
                 : new PorterDuffColorFilter(ColorConversions.toArgb(tint), BlendModeMapper.toPorterDuffMode(5));
         colorFilter = new ColorFilterHolder(filter);
      }

      $restartGroupComposer$iv.startReplaceableGroup(1547385429);
      Context2 semantics$iv;
      // Semantics are attached only when there is a content description. The lambda that sets the
      // description and the role is cached in a composer slot. It is rebuilt only when the
      // description changes or the slot is still empty.
      if (contentDescription != null) {
         $restartGroupComposer$iv.startReplaceableGroup(1157296644);
         boolean invalid$iv = $restartGroupComposer$iv.changed(contentDescription);
         Object $this$cache$iv = $restartGroupComposer$iv.nextSlot();
         if (invalid$iv || $this$cache$iv == Composer.Companion.EMPTY) {
            final class SemanticsLambda extends Lambda implements Function1 {
               SemanticsLambda() {
                  super(1);
               }

               @Override
               public final Object invoke(Object o1) {
                  ActionScope $this$semantics = (ActionScope) o1;
                  ActionKeys.setContentDescription($this$semantics, contentDescription);
                  ActionKeys.setRole($this$semantics, 5);
                  return UnitValue.INSTANCE;
               }
            }
            $this$cache$iv = new SemanticsLambda();
            $restartGroupComposer$iv.updateValue($this$cache$iv);
         }

         // This closes the group opened for the semantics cache. Each start must have a matching
         // end, or the composer's group structure no longer lines up on recomposition.
         $restartGroupComposer$iv.end(false);
         semantics$iv = new SemanticsElement(false, (Function1)$this$cache$iv, ModifierCallback.INSTANCE);
      } else {
         semantics$iv = Context2.Companion.INSTANCE;
      }

      // This closes the outer replaceable group, which is opened whether or not a description
      // exists.
      $restartGroupComposer$iv.end(false);
      Context2 sizeModifier$iv;
      // A painter with a specified size that is finite in at least one dimension gets no extra
      // size modifier. For example, a 48x48 painter is drawn at its own size. An unspecified size,
      // or one that is infinite in both width and height, falls back to DefaultShape.
      if (!SizeUtils.areEqual(painter.getIntrinsicSize(), SizeUtils.UNSPECIFIED)) {
         long intrinsicSize = painter.getIntrinsicSize();
         if (!(Float.isInfinite(SizeUtils.getWidth(intrinsicSize)) && Float.isInfinite(SizeUtils.getHeight(intrinsicSize)))) {
            sizeModifier$iv = Context2.Companion.INSTANCE;
         } else {
            sizeModifier$iv = DefaultShape;
         }
      } else {
         sizeModifier$iv = DefaultShape;
      }

      // The caller's modifier comes first, so it wraps the size, the FIT-scaled paint with the
      // color filter, and finally the semantics.
      LayoutBox.layout(PainterModifiers.paint(modifier$iv.then(sizeModifier$iv), painter, null, ScaleModes.Companion.FIT, 0.0F, colorFilter, 22).then(semantics$iv), $restartGroupComposer$iv, 0);
      RestartScope scope$iv = $restartGroupComposer$iv.endRestartGroup();
      // A null scope means this group cannot be restarted on its own, so no restart lambda is
      // installed.
      if (scope$iv != null) {
         final long tint$iv = tint;
         final class RestartLambda extends Lambda implements Function2 {
            RestartLambda() {
               super(2);
            }

            @Override
            public final Object invoke(Object o1, Object o2) {
               Composer composer = (Composer) o1;
               ((Number) o2).intValue();
               // The restart reruns IconImpl with the captured painter, description, resolved
               // modifier and tint. Because the original $default is passed through as well,
               // omitted parameters are filled in again on every restart.
               IconKt.IconImpl(painter, contentDescription, modifier$iv, tint$iv, composer, $changed | 1, $default);
               return UnitValue.INSTANCE;
            }
         }
         scope$iv.block = new RestartLambda();
      }

   }
}
