/*
 * Prepares and tints drawables for one text view, through two paths that share tintList.
 * wrapDrawable wraps and sizes a drawable before it is set. setTintList stores a new tint and
 * pushes it onto the drawables already on the view. The size fields only affect drawables that
 * pass through wrapDrawable.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints and sizes the compound drawables of a text view: each drawable set on the view is wrapped
 * with the tint list and given the set width and height (-1: the drawable's own).
 */
public final class CompoundDrawableHelper {
    public final TextView view;
    public ColorStateList tintList;
    /**
     * A value of -1 keeps the drawable's intrinsic size. For example, width 24 and height -1 on a
     * 16×20 drawable give bounds of 24×20.
     */
    public int drawableWidth = -1;
    public int drawableHeight = -1;

    public CompoundDrawableHelper(TextView view) {
        this.view = view;
    }

    public final Drawable wrapDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Mutating first gives this drawable its own state, so tinting it leaves other drawables
        // from the same resource unchanged.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        if (this.tintList != null) {
            DrawableCompat.setTintList(wrapped, this.tintList);
        }
        // When no fixed size is set, the intrinsic size is read from the unwrapped drawable.
        wrapped.setBounds(0, 0, this.drawableWidth != -1 ? this.drawableWidth : drawable.getIntrinsicWidth(),
                this.drawableHeight != -1 ? this.drawableHeight : drawable.getIntrinsicHeight());
        return wrapped;
    }

    /**
     * Tints the drawables the view shows now and those set later.
     */
    public final void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        // The array holds the start, top, end and bottom slots, and empty slots are null. The tint
        // is applied in place, without wrapping, so bounds are not touched.
        for (Drawable drawable : this.view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, tintList);
            }
        }
    }
}
