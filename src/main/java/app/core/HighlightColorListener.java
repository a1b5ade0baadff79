package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps the text selection highlight in step with the bound color.
 */
public final class HighlightColorListener extends BindingAttachListener<ColorValue> {
    public final View anchorView;
    public final TextView textView;
    public HighlightColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        this.anchorView = view;
        this.textView = textView;
        super(view2, colorPalette2);
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        // The highlight is drawn at 40% of the color's opacity so the selected text stays
        // readable.
        this.textView.setHighlightColor(Checks.withAlpha(this.binding.toArgb(), 0.4f));
    }
}
