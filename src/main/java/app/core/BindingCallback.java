package app.core;

/**
 * Keeps the accent colour in the theme store whenever it changes.
 */
public final class BindingCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
	public final ThemeStore target;
	public final ThemeManager themeManager;

	public BindingCallback(ThemeStore target, ThemeManager themeManager) {
		super();
		this.target = target;
		this.themeManager = themeManager;
	}

	@Override
	public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
		this.target.setContentAccent(this.themeManager.secondarySource.get());
	}
}
