/*
 * Inflates the toast layout once and then recolours or swaps the image of its icon view. A caller
 * builds one view this way and adjusts the icon before showing it.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import eltatro.T2S.R;

/**
 * The view of a toast: an icon in the given tint beside the message.
 */
public final class ToastLayout {
    public final View view;

    public ToastLayout(Context context) {
        // With no parent the inflated view stays detached. The toast reaches it through view.
        this.view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
    }

    public final void setTint(int color) {
        ((ImageView) this.view.findViewById(R.id.icon)).setImageTintList(ColorStateList.valueOf(color));
    }

    public final void setIcon(int resId) {
        ((ImageView) this.view.findViewById(R.id.icon)).setImageResource(resId);
    }
}
