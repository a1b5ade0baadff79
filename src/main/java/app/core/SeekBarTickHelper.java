/*
 * Adds tick marks to a SeekBar on top of the progress drawable helper. loadDrawables reads the
 * thumb, tick drawable and tick tint attributes from the style, attaches the tick drawable to the
 * bar and tints it. drawTicks then paints that drawable once per step along the track, and
 * applyTickTint reapplies the stored tint list and mode.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTickHelper extends ProgressBarDrawableHelper
{
    /**
     * Set only when the style gives a tint list or a tint mode; while both are false,
     * applyTickTint leaves the drawable as it is.
     */
    public boolean hasTickTint;
    public boolean hasTickTintMode;
    public Drawable tickDrawable;
    public ColorStateList tickTintList;
    public PorterDuff.Mode tickTintMode;
    public final SeekBar seekBar;

    public SeekBarTickHelper(SeekBar seekBar) {
        super(seekBar);
        this.tickTintList = null;
        this.tickTintMode = null;
        this.hasTickTint = false;
        this.hasTickTintMode = false;
        this.seekBar = seekBar;
    }

    @Override
    public final void loadDrawables(AttributeSet attributeSet, int n) {
        super.loadDrawables(attributeSet, n);
        final Context context = this.seekBar.getContext();
        final int[] attrs = ViewUtils.seekBarAttrs;
        final StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, attrs, n);
        final View view = this.seekBar;
        ViewSupport.saveAttributeData(view, view.getContext(), attrs, attributeSet, attributes.array, n);
        final Drawable f = attributes.getDrawableIfKnown(0);
        if (f != null) {
            this.seekBar.setThumb(f);
        }
        final Drawable e = attributes.getDrawable(1);
        final Drawable tickDrawable = this.tickDrawable;
        // The old drawable's callback is cleared so it no longer invalidates the bar once
        // replaced.
        if (tickDrawable != null) {
            tickDrawable.setCallback(null);
        }
        if ((this.tickDrawable = e) != null) {
            e.setCallback(this.seekBar);
            // The new drawable follows the bar's layout direction and current drawable state
            // before the tint is applied.
            DrawableSupport.Layout.setLayoutDirection(e, ViewSupport.Layout.getLayoutDirection(this.seekBar));
            if (e.isStateful()) {
                e.setState(this.seekBar.getDrawableState());
            }
            this.applyTickTint();
        }
        this.seekBar.invalidate();
        if (attributes.hasValue(3)) {
            // The int value from the style is parsed, with the current mode passed as the second
            // argument.
            this.tickTintMode = TintModes.parseMode(attributes.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (attributes.hasValue(2)) {
            this.tickTintList = attributes.getColorStateList(2);
            this.hasTickTint = true;
        }
        attributes.recycle();
        // Runs again after the tint attributes are read, because the earlier call during attach
        // used the previous tint values.
        this.applyTickTint();
    }

    public final void drawTicks(Canvas canvas) {
        if (this.tickDrawable != null) {
            final int max = this.seekBar.getMax();
            // With max 0 or 1, no ticks are drawn.
            if (max > 1) {
                final int intrinsicWidth = this.tickDrawable.getIntrinsicWidth();
                final int intrinsicHeight = this.tickDrawable.getIntrinsicHeight();
                int n;
                // Bounds are centered on the origin at half the intrinsic size, or 1 on each side
                // when the drawable reports a negative size; a 4 by 6 drawable gets bounds -2, -3,
                // 2, 3.
                if (intrinsicWidth >= 0) {
                    n = intrinsicWidth / 2;
                }
                else {
                    n = 1;
                }
                int n2;
                if (intrinsicHeight >= 0) {
                    n2 = intrinsicHeight / 2;
                }
                else {
                    n2 = 1;
                }
                this.tickDrawable.setBounds(-n, -n2, n, n2);
                // Spacing is the padded track width divided by max. With width 220, 10 px padding
                // on each side and max 4, ticks sit 50 px apart.
                final float n3 = (this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float)max;
                final int saveCount = canvas.save();
                canvas.translate((float)this.seekBar.getPaddingLeft(), (float)(this.seekBar.getHeight() / 2));
                // Draws max plus 1 ticks, one at each end and one at each step between, moving the
                // canvas and drawing at the origin each time.
                for (int i = 0; i <= max; ++i) {
                    this.tickDrawable.draw(canvas);
                    canvas.translate(n3, 0.0f);
                }
                // Undoes the translations so later drawing on the canvas is unaffected.
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public final void applyTickTint() {
        final Drawable tickDrawable = this.tickDrawable;
        if (tickDrawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            // The drawable is mutated first so the tint does not reach other drawables sharing its
            // constant state.
            final Drawable drawable = this.tickDrawable = tickDrawable.mutate();
            if (this.hasTickTint) {
                DrawableSupport.Tint.setTintList(drawable, this.tickTintList);
            }
            if (this.hasTickTintMode) {
                DrawableSupport.Tint.setTintMode(this.tickDrawable, this.tickTintMode);
            }
            if (this.tickDrawable.isStateful()) {
                this.tickDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }
}
