/*
 * Binding that, on each change notification, sets the bound text view's color to a fixed color
 * adjusted for contrast.
 */
package app.core;

public final class TextColorizer extends ObservableBinding<SwitchState> {
    public final LifecycleOwnerProvider colorProvider;
    public final TextBinding textBinding;

    public TextColorizer(ObservableSource source, ObservableSource source2, ColorPalette2 palette, TextBinding textBinding) {
        super(source2, palette, true);
        this.colorProvider = source;
        this.textBinding = textBinding;
    }

    @Override
    public final void notifyChange(int i) {
        int color = this.observable.getColor();
        // The fixed color -769226 is adjusted against the observed color toward a contrast ratio
        // of 4.5. The notification argument is ignored.
        this.textBinding.textView.setTextColor(ColorContrast.ensureContrast(-769226, color, 4.5d));
    }
}
