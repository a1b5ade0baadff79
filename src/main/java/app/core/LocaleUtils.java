/*
 * Holds a layout direction constant set to 0 and a helper that asks Android's TextUtils for the
 * layout direction of a given locale.
 */
package app.core;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleUtils {

    public static final int layoutDirectionLtr;

    static {
        layoutDirectionLtr = 0;
        new Locale("", "");
    }

    public static final class LayoutDirectionHelper {
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
