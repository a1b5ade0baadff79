/*
 * Represents one selectable language: a code, a display name, an owning PlaybackDevice and a list
 * of Timeline items. Equality needs the same code and the same items in the same order, while the
 * hash uses the code alone, so equal options hash alike. Sorting puts languages matching the
 * device's configured locales first, in locale-list priority, then orders the rest by display
 * name; the Context is read only for those locales.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageOption implements Comparable {

    public final PlaybackDevice languageData;
    public final String languageCode;
    public final String displayName;
    public final ArrayList<Timeline> items;
    public int index;

    public final Context context;

    public LanguageOption(Context context, PlaybackDevice languageData, String languageCode, String display) {
        this.context = context;
        this.languageData = languageData;
        this.languageCode = languageCode;
        this.displayName = display;
        items = new ArrayList<>();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LanguageOption)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(languageCode, ((LanguageOption) other).languageCode)) {
            return false;
        } else if (items.size() != ((LanguageOption) other).items.size()) {
            return false;
        } else {
            int i = 0;
            // Items are compared pairwise by position, so the same Timelines in a different order
            // make the options unequal.
            for (int e = items.size(); i < e; ++i) {
                if (!Objects2.equalsNullSafe(items.get(i), ((LanguageOption) other).items.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return languageCode.hashCode();
    }

    @Override
    public final int compareTo(Object object) {
        LanguageOption other = (LanguageOption) object;

        // Equal codes give 0 even when the item lists differ, so this ordering is coarser than
        // equals.
        if (Objects2.equalsNullSafe(languageCode, other.languageCode)) {
            return 0;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            int len = localeList.size();
            // Locales are scanned in the user's priority order and the first one matching either
            // code decides; e.g. with locales [fr, en], comparing en to de returns -1 at en, and
            // comparing fr to en returns -1 at fr.
            for (int i = 0; i < len; ++i) {
                final Locale locale = localeList.get(i);
                if (locale != null) {
                    if (Objects2.equalsNullSafe(languageCode, locale.getLanguage())) {
                        return -1;
                    } else if (Objects2.equalsNullSafe(other.languageCode, locale.getLanguage())) {
                        return 1;
                    }
                }
            }
        } else {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale == null) {
                locale = Locale.getDefault();
                if (locale == null) {
                    throw new AssertionError();
                }
            }

            if (Objects2.equalsNullSafe(languageCode, locale.getLanguage())) {
                return -1;
            } else if (Objects2.equalsNullSafe(other.languageCode, locale.getLanguage())) {
                return 1;
            }
        }

        // With no locale match, falls back to case-sensitive String ordering of the display names.
        return displayName.compareTo(other.displayName);
    }
}
