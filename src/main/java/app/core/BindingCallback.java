package app.core;

/**
 * Reapplies the current style to the target whenever the bound observable changes.
 */
public final class BindingCallback extends androidx.databinding.e.a {
	public final StyleTarget target;
	public final ThemeManager themeManager;

	public BindingCallback(StyleTarget target, ThemeManager themeManager) {
		super();
		this.target = target;
		this.themeManager = themeManager;
	}

	@Override
	public final void k(int i, androidx.databinding.e observable) {
		this.target.update(this.themeManager.styleHolder.value);
	}
}
