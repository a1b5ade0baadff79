/*
 * Tints a tab row's icon with the color held by its binding each time that color changes.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

public final class TabTintCallback extends BindingAttachListener<ColorValue> {
    public final View view;
    public final TabViewHolder holder;

    public TabTintCallback(ImageView mView, ImageView mView2, ThemeColors mColorPalette, TabViewHolder holder) {
        super(mView2, mColorPalette);
        this.view = mView;
        this.holder = holder;
    }

    /**
     * The argument is not used; the current color is read from the binding instead.
     */
    @Override
    public final void onChange(int param) {
        int j = binding.toArgb();
        // Applies the color as a single-state list, so the icon shows that color in every state.
        ImageViewTinter.setTint(holder.binding.icon, ColorStateList.valueOf(j));
    }
}
