/*
 * Holds a check-mark tint list and tint mode for a CheckedTextView and applies them to the view's
 * check-mark drawable on request. Callers set the tint fields and their matching has-flags before
 * calling applyCheckMarkTint; while both flags are false, nothing is applied.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

import androidx.core.graphics.drawable.DrawableCompat;

public final class CheckedTextViewHelper
{
    public boolean applied;
    public ColorStateList checkMarkTintList;
    public PorterDuff.Mode checkMarkTintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
    public final CheckedTextView view;
    
    public CheckedTextViewHelper(final CheckedTextView view) {
        this.checkMarkTintList = null;
        this.checkMarkTintMode = null;
        this.hasTintList = false;
        this.hasTintMode = false;
        this.view = view;
    }
    
    public final void applyCheckMarkTint() {
        final Drawable checkMarkDrawable = this.view.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // Mutating first keeps the tint from reaching other drawables that share the same
            // constant state.
            final Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasTintList) {
                DrawableCompat.setTintList(mutate, this.checkMarkTintList);
            }
            if (this.hasTintMode) {
                DrawableCompat.setTintMode(mutate, this.checkMarkTintMode);
            }
            // A stateful drawable gets the view's current drawable state, so the tint matches
            // states such as checked at once.
            if (mutate.isStateful()) {
                mutate.setState(this.view.getDrawableState());
            }
            // Sets the mutated drawable back on the view, so the view draws the tinted copy.
            this.view.setCheckMarkDrawable(mutate);
        }
    }
}
