package app.core;

public final class ColoredTextItem extends ObservableBinding<ColorValue>
{
	public final LifecycleOwnerProvider owner;
	public final ItemBinding binding;

	public ColoredTextItem(LifecycleOwnerState content, LifecycleOwnerState owner, ColorPalette2 input, ItemBinding output)
	{
		super(owner, input, true);
		// The superclass constructor does not call notifyChange, so the fields can follow it.
		this.owner = content;
		this.binding = output;
	}

	@Override
	public final void notifyChange(int value)
	{
		// The incoming value is ignored; the color is read from the source.
		int color = source.getColor();
		// keep the fixed red text readable against the current color
		binding.title.setTextColor(ColorContrast.ensureContrast(-769226, color, 4.5));
	}
}
