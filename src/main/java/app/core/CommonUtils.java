package app.core;

/**
 * The helper that the activity and fragment components give each injected screen
 * ({@code commonUtils}, the drawer's {@code prefs}, the settings dialog's {@code utils}); a new one
 * per injection.
 */
public final class CommonUtils {
}
