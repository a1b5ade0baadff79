package app.core;

import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;

public final class FloatingSettingsObserver extends CallbackBase {
	public final FloatingControlSettings settings;
	public final OverlayPermissionManager host;
	public FloatingSettingsObserver(
		ValueHolder4 raw,
		ValueHolder4 target,
		OverlayPermissionManager r,
		FloatingControlSettings s
	) {
		super(target);
		host = r;
		settings = s;
	}
	@Override
	public void onValue(Object value) {
		Boolean show = (Boolean)value;
		FloatingControlSettingsControlFragment.applyAlpha(host, settings);
	}
}
