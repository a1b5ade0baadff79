package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

/**
 * Applies the bound color as a single-color tint list on the image whenever the binding changes.
 */
public final class ImageTintListener extends BindingAttachListener<ColorValue> {
    public final View anchorView;
    public final ImageView imageView;
    public ImageTintListener(View view, View view2, ColorPalette2 colorPalette2, ImageView imageView) {
        this.anchorView = view;
        this.imageView = imageView;
        // Fields are assigned before the super call so they are set before the base class runs
        // anything.
        super(view2, colorPalette2);
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        ImageViewTinter.setImageTint(this.imageView, ColorStateList.valueOf(this.binding.toArgb()));
    }
}
