/*
 * Abstract source of an Android context, a package name and observable primary and accent colors,
 * all supplied by subclasses.
 */
package app.core;

import android.content.Context;

import androidx.databinding.ObservableInt;

public abstract class AppConfig {

    public abstract Context getContext();

    public abstract String getPackageName();

    public abstract ObservableInt getPrimaryColor();

    public abstract ObservableInt getAccentColor();
}
