/*
 * CheckedTextView that reads compound drawables, a tint list and a drawable width and height from
 * its own attributes, and keeps them in a CompoundDrawableHelper. Once the helper exists, every
 * setCompoundDrawables or setCompoundDrawablesRelative call passes each drawable through the
 * helper's wrapDrawable before handing it to the superclass.
 */
package eltatro.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.core.CompoundDrawableHelper;
import app.core.EmptyHolder4;

import eltatro.T2S.R;

public final class DrawableCompatCheckedTextView extends AppCompatCheckedTextView {
    public final CompoundDrawableHelper tintHelper;

    public DrawableCompatCheckedTextView(Context context) {
        // Flag 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes
        // checkedTextViewStyle; the 0 passed here is ignored.
        this(context, null, 0, 6, null);
    }

    public DrawableCompatCheckedTextView(Context context, AttributeSet attrs) {
        // Flag 4 keeps attrs but still replaces the 0 with checkedTextViewStyle.
        this(context, attrs, 0, 4, null);
    }

    public DrawableCompatCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CompoundDrawableHelper i = new CompoundDrawableHelper(this);
        tintHelper = i;
        int defStyleRes = 0;
        TypedArray ta = ((TextView)i.view).getContext().obtainStyledAttributes(attrs, R.styleable.DrawableCompatCheckedTextView, defStyleAttr, defStyleRes);

        Drawable dSt = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableLeftCompat);
        Drawable dEn = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableRightCompat);
        // Left and right win over start and end: the relative attributes are read only when
        // neither left nor right is set, and then the relative setter is used. For example, if
        // only drawableEndCompat is set, left and right are both null, so end is read and placed
        // on the end side.
        boolean hasRelativeD = false;
        if (dSt == null && dEn == null) {
            hasRelativeD = true;
            dSt = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableStartCompat);
            dEn = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableEndCompat);
        }
        Drawable dTop = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableTopCompat);
        Drawable dBot = ta.getDrawable(R.styleable.DrawableCompatCheckedTextView_drawableBottomCompat);

        // Tint and size are stored on the helper before the setters below run, so they are already
        // in place when those drawables are applied.
        i.tintList = ta.getColorStateList(R.styleable.DrawableCompatCheckedTextView_drawableTintCompat);
        // Both sizes are -1 when the attribute is absent.
        i.drawableWidth = ta.getDimensionPixelSize(R.styleable.DrawableCompatCheckedTextView_drawableWidth, -1);
        i.drawableHeight = ta.getDimensionPixelSize(R.styleable.DrawableCompatCheckedTextView_drawableHeight, -1);

        TextView tv = (TextView)i.view;
        if (hasRelativeD) tv.setCompoundDrawablesRelative(dSt, dTop, dEn, dBot);
        else tv.setCompoundDrawables(dSt, dTop, dEn, dBot);

        ta.recycle();
    }

    public final void setCompoundDrawableTintCompat(int t) {
        CompoundDrawableHelper i = tintHelper;
        i.getClass();
        // valueOf builds a ColorStateList with that single color for every state.
        i.setTintList(ColorStateList.valueOf(t));
    }

    public final void setCompoundDrawableTintListCompat(ColorStateList t) {
        CompoundDrawableHelper i = tintHelper;
        i.setTintList(t);
    }

    // The helper is still null while the super constructor sets the initial drawables.
    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        CompoundDrawableHelper i = tintHelper;
        if (i == null) super.setCompoundDrawables(left, top, right, bottom);
        else super.setCompoundDrawables(i.wrapDrawable(left), i.wrapDrawable(top), i.wrapDrawable(right), i.wrapDrawable(bottom));
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        CompoundDrawableHelper i = tintHelper;
        if (i == null) super.setCompoundDrawablesRelative(start, top, end, bottom);
        else super.setCompoundDrawablesRelative(i.wrapDrawable(start), i.wrapDrawable(top), i.wrapDrawable(end), i.wrapDrawable(bottom));
    }

    // Default-arguments constructor: bit 2 drops the attributes, bit 4 uses the default style attribute.
    public DrawableCompatCheckedTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int n, EmptyHolder4 emptyHolder4) {
        this(context, (n & 2) != 0 ? null : attributeSet, (n & 4) != 0 ? android.R.attr.checkedTextViewStyle : defStyleAttr);
    }
}
