/*
 * Tints an image view's drawable with the bound color whenever the binding changes. It uses a
 * single-color state list, so every drawable state shares that color.
 */
package app.core;

import androidx.databinding.ObservableInt;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

public final class ImageTintListener extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final ImageView imageView;
    public ImageTintListener(View view, View view2, ColorPalette2 colorPalette2, ImageView imageView) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.imageView = imageView;
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        this.imageView.setImageTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
