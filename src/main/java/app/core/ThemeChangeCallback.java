/*
 * Property-change callback that acts only in FOLLOW_SYSTEM mode. It sets textSource to one of two
 * fixed colours chosen by changeFlag. accentIndex is raised before that set and lowered after it,
 * and other modes leave everything unchanged.
 */
package app.core;

public final class ThemeChangeCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
	public final androidx.databinding.Observable source;
	public final ThemeManager themeManager;

	public ThemeChangeCallback(androidx.databinding.Observable source, androidx.databinding.Observable observable, ThemeManager themeManager) {
		this.source = source;
		this.themeManager = themeManager;
	}

	@Override
	public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
		ThemeManager manager = this.themeManager;
		if (manager.mode.value == ThemeManager.ThemeMode.FOLLOW_SYSTEM) {
			manager.accentIndex++;
			manager.textSource.set(manager.changeFlag.get() ? -16777216 : -328966);
			this.themeManager.accentIndex--;
		}
	}
}
