/*
 * BaseDispatcher built on the default ExportSettingsMessage; both constructors do the same and
 * ignore the int.
 */
package app.core;

public final class FallbackDispatcher extends BaseDispatcher {
	public FallbackDispatcher() {
		super(ExportSettingsMessage.getDefaultInstance());
	}

	public FallbackDispatcher(int unused) {
		super(ExportSettingsMessage.getDefaultInstance());
	}
}
