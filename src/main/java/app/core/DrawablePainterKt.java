/*
 * Turns Android drawables into Compose painters and reports their intrinsic size.
 * rememberDrawablePainter keeps one painter per drawable in the composition and picks an image,
 * color or general drawable painter by the drawable's runtime type. mainHandler holds a value
 * built from MainHandlerSupplier, which creates a main-looper Handler.
 */
package app.core;

import androidx.compose.runtime.Composer;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class DrawablePainterKt {

    public static final ValueProvider3 mainHandler = MpegAudioUtil.createStrategy(MainHandlerSupplier.INSTANCE);

    public static final long intrinsicSize(Drawable drawable) {
        // A negative width or height, such as the -1 a drawable without intrinsic bounds reports,
        // yields Size.Unspecified; otherwise both sides are packed into one long.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            return CoreUtils.packSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return Size.Unspecified;
    }

    public static final DrawableNode rememberDrawablePainter(Drawable drawable, Composer composer) {
        composer.startReplaceableGroup(1756822313);
        composer.startReplaceableGroup(1157296644);
        boolean invalid = composer.changed(drawable);
        Object value = composer.rememberedValue();
        // A new painter is built only when the drawable instance changed or nothing is remembered
        // yet; otherwise the cached one is reused across recompositions.
        if (invalid || value == Composer.ComposerCompanion.Empty) {
            if (drawable == null) {
                value = PainterDefaults.EMPTY;
            } else if (drawable instanceof BitmapDrawable) {
                value = new ImagePainter(new BitmapImage(((BitmapDrawable) drawable).getBitmap()));
            } else if (drawable instanceof ColorDrawable) {
                value = new ColorPainter(OffsetMath.toColor(((ColorDrawable) drawable).getColor()));
            } else {
                // Mutating first gives the painter its own drawable state, so changes it makes are
                // not shared with other drawables built from the same constant state.
                value = new DrawablePainter(drawable.mutate());
            }
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        DrawableNode painter = (DrawableNode) value;
        composer.endReplaceableGroup();
        return painter;
    }
}
