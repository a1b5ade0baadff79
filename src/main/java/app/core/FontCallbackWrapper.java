/*
 * Wraps a FontRequestCallback so that each arriving typeface is first applied to the stored paint
 * through the TextAppearance, then passed on with its bold flag; visibility changes pass straight
 * through.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends FontRequestCallback {

    public final TextAppearance fontApplier;
    public final Context context;
    public final TextPaint paint;
    public final FontRequestCallback callback;

    public FontCallbackWrapper(TextAppearance fontApplier, Context context, TextPaint paint, FontRequestCallback callback) {
        this.fontApplier = fontApplier;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void setVisibilityMode(int mode) {
        this.callback.setVisibilityMode(mode);
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean isBold) {
        // Applying the typeface here first means the wrapped callback sees the paint already
        // updated.
        this.fontApplier.applyTypeface(this.context, this.paint, typeface);
        this.callback.applyTypeface(typeface, isBold);
    }
}
