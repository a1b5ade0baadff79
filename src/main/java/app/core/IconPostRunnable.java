/*
 * A Runnable that, when run, reads colorControlNormal from the context's theme and applies it as
 * the image's tint list.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.ImageView;

/**
 * Tints an untinted list icon (id icon) with the theme's normal control colour once the view has
 * its drawable, posted so that the icon set after inflation is the one tinted.
 */
public final class IconPostRunnable implements Runnable {
    public final ImageView imageView;
    public final Context context;

    public IconPostRunnable(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void run() {
        // The attribute array has one entry, so the colour is read at index 0.
        TypedArray a = this.context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        ColorStateList tint = a.getColorStateList(0);
        // Recycled right after the read, because TypedArray instances are pooled and must not be
        // used afterwards.
        a.recycle();
        // A tint list already on the view wins. A theme without the attribute leaves the view
        // untouched.
        if (tint != null && this.imageView.getImageTintList() == null) {
            this.imageView.setImageTintList(tint);
        }
    }
}
