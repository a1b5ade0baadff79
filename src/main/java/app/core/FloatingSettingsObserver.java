package app.core;

import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;

/**
 * Dims the settings preview again when the overlay permission or the enable setting changes.
 */
public final class FloatingSettingsObserver extends CallbackBase<Boolean> {
	public final FloatingControlBinding settings;
	public final OverlayPermissionManager host;
	public FloatingSettingsObserver(
		ValueHolder4<?> raw,
		ValueHolder4<?> target,
		OverlayPermissionManager r,
		FloatingControlBinding s
	) {
		super(target);
		host = r;
		settings = s;
	}
	@Override
	public void onChanged(Boolean value) {
		FloatingControlSettingsControlFragment.applyAlpha(host, settings);
	}
}
