/*
 * Looks up string resources through the application, so callers need no Context of their own.
 */
package app.core;

/**
 * Strings of the app's resources, read through the application.
 */
public final class AppStrings {
    public static String getString(int resId) {
        return AppContext.requireApplication().getString(resId);
    }
}
