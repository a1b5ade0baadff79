/*
 * Keeps a color indicator's background in step with an observable integer: each change repaints
 * the gradient drawable with the binding's current value.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

public final class ColorSwatchHolder extends BindingAttachListener<ObservableInt> {
    public final View indicator;
    public final GradientDrawable indicatorBackground;

    public ColorSwatchHolder(TextView textView, TextView textView2, ColorPalette2 colorPalette2, GradientDrawable gradientDrawable) {
        super(textView2, colorPalette2);
        this.indicator = textView;
        this.indicatorBackground = gradientDrawable;
    }

    @Override
    public final void onChange(int i) {
        // The changed-property id is ignored; the color is read fresh from the binding each time,
        // so the drawable shows the latest value.
        this.indicatorBackground.setColor(this.binding.get());
    }
}
