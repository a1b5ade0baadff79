/*
 * Recolours a checked drawer entry from a bound colour: every change rebuilds the text colours,
 * the icon tint and the ripple background from the current value.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.databinding.ObservableInt;

import eltatro.android.widget.DrawableCompatCheckedTextView;

/**
 * Colours a drawer entry with the bound layer's colour while it is attached: its ripple, and its
 * text and icon while checked (unchecked they keep the text colour of the theme).
 */
public final class RippleAttachListener extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final DrawableCompatCheckedTextView target;
    public final int uncheckedColor;

    public RippleAttachListener(View anchor, View view, ObservableInt layer, DrawableCompatCheckedTextView target) {
        super(view, layer);
        this.anchor = anchor;
        this.target = target;
        // Read once, in the constructor, before any tint is set, so it keeps the theme's colour;
        // later calls to setTextColor do not change it.
        this.uncheckedColor = target.getTextColors().getDefaultColor();
    }

    @Override
    public final void onChange(int i) {
        int color = this.binding.get();
        // A state list uses the first row that matches: a checked view takes the bound colour, and
        // the empty row catches every other state, so swapping the rows would let the empty one
        // always win.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{color, this.uncheckedColor});
        this.target.setTextColor(colors);
        this.target.setCompoundDrawableTintListCompat(colors);
        // The bound colour becomes the ripple colour; the white ColorDrawable is only the mask
        // that bounds the ripple and is not drawn itself, and the null content leaves no
        // background at rest.
        this.target.setBackground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
    }
}
