/*
 * Binding listener over a colour palette that, on each change, reads the current colour from the
 * binding and sets it as the held text view's mark colour.
 */
package app.core;

import android.view.View;

import eltatro.android.widget.textview.MarkableTextView;

public final class MarkableTextHolder extends BindingAttachListener<ColorPalette2> {
    public final View containerView;
    public final MarkableTextView textView;

    /**
     * The first view is kept as containerView, the second goes to the base listener with the
     * palette, and the third receives the mark colour.
     */
    public MarkableTextHolder(MarkableTextView markableTextView, MarkableTextView markableTextView2, ColorPalette2 colorPalette2, MarkableTextView markableTextView3) {
        super(markableTextView2, colorPalette2);
        this.containerView = markableTextView;
        this.textView = markableTextView3;
    }

    @Override
    public final void onChange(int i) {
        // The change argument is ignored; the colour always comes from the binding.
        int color = this.binding.get();
        this.textView.setMarkColor(color);
    }
}
