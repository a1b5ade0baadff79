/*
 * Extends the binding attach listener so that each onChange reads the current integer from the
 * binding and tints the text view's editing drawables with it. The int argument is ignored, so
 * every call applies whatever value the binding holds at that moment.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

/**
 * Pushes the bound activated color onto the text view's cursor and selection handles each time
 * the binding reports a change.
 */
public final class ActivatedColorListener extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final TextView textView;
    public ActivatedColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.textView = textView;
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        // getTextCursorDrawable and the select-handle getters exist only from Android Q (API 29),
        // so on older releases a change does nothing and the default colors stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int color = this.binding.get();
            TextView tv = this.textView;
            for (Drawable d : new Drawable[]{tv.getTextCursorDrawable(), tv.getTextSelectHandle(), tv.getTextSelectHandleLeft(), tv.getTextSelectHandleRight()}) {
                // A getter can return null when no such drawable is set, and that slot is then
                // skipped.
                if (d != null) {
                    d.setTint(color);
                }
            }
        }
    }
}
