/*
 * FrameLayout that, while revealing is set, draws its children only inside clipPath and then, if a
 * decorate paint is set, draws that path over them. Otherwise it draws normally. Callers change
 * clipPath and revealing directly, so the view must be invalidated for a change to appear.
 */
package eltatro.T2S.floatingcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RevealAnimationLayout extends FrameLayout {

    public final Path clipPath = new Path();

    public boolean revealing;

    public Paint revealDecoratePaint;

    public RevealAnimationLayout(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. For
     * example, mask 6 from the one-argument constructor yields (context, null, 0).
     */
    public RevealAnimationLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RevealAnimationLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public RevealAnimationLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.revealing) {
            // Clip the content to the reveal path, then outline it with the decorate paint.
            final Path path = this.clipPath;
            // The saved count lets restoreToCount drop the clip even if super.draw throws. That
            // keeps the clip out of the path drawn next and out of the parent's later drawing.
            int clipSaveCount = canvas.save();
            canvas.clipPath(path);
            try {
                super.draw(canvas);
            } finally {
                canvas.restoreToCount(clipSaveCount);
            }
            // The path is drawn after the clip is restored; with a null paint, only the clipped
            // content appears.
            Paint paint = this.revealDecoratePaint;
            if (paint != null) {
                canvas.drawPath(this.clipPath, paint);
            }
        } else {
            super.draw(canvas);
        }
    }

    public final Paint getRevealDecoratePaint() {
        return this.revealDecoratePaint;
    }

    public final void setRevealDecoratePaint(Paint paint) {
        this.revealDecoratePaint = paint;
    }
}
