package app.core;

/**
 * When the theme follows the system, resets surface colors to opaque black in dark mode or a light
 * gray otherwise.
 */
public final class ThemeChangeCallback extends ObservableCallback {
	public final androidx.databinding.e source;
	public final ThemeManager themeManager;

	public ThemeChangeCallback(BindingObservable source, BindingObservable observable, ThemeManager themeManager) {
		super(0, observable);
		this.source = source;
		this.themeManager = themeManager;
	}

	@Override
	public final void k(int i, androidx.databinding.e observable) {
		ThemeManager manager = this.themeManager;
		if (manager.modeHolder.value == ThemeManager.ThemeMode.FOLLOW_SYSTEM) {
			// accentIndex goes up around the set and back down after it, so its net value is
			// unchanged.
			manager.accentIndex++;
			manager.surfaceColors.set(manager.darkThemeHolder.value ? -16777216 : -328966);
			this.themeManager.accentIndex--;
		}
	}
}
