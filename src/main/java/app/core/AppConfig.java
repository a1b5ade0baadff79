package app.core;

import android.content.Context;

/**
 * Supplies the context, package name and theme colors to the app.
 */
public abstract class AppConfig {

    public abstract Context getContext();

    public abstract String getPackageName();

    public abstract ColorValue getPrimaryColor();

    public abstract ColorValue getAccentColor();
}
