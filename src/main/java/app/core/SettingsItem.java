/*
 * Immutable description of one settings entry. Its Target subclasses tell the opener whether to
 * start an activity or to host a fragment. The second constructor always passes a null visibility,
 * whatever defaults holds.
 */
package app.core;

import androidx.lifecycle.LiveData;

/**
 * One entry of a settings list: its title, its icon and the page it opens. An entry without a
 * visibility value is always shown; one with a value is hidden while it is DISABLE.
 */
public final class SettingsItem {
    public final int titleRes;
    public final int iconRes;
    public final Target target;
    /**
     * Null means no observer is attached, so the row keeps the visibility it was inflated with.
     */
    public final LiveData<ItemVisibility> visibility;

    public SettingsItem(int titleRes, int iconRes, Target target, LiveData<ItemVisibility> visibility) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.target = target;
        this.visibility = visibility;
    }

    /**
     * The defaults bits name the arguments left at their default; the bit 8 is the visibility, which
     * defaults to none (always shown).
     */
    public SettingsItem(int titleRes, int iconRes, Target target, int defaults) {
        this(titleRes, iconRes, target, null);
    }

    public enum ItemVisibility {
        ENABLED,
        DISABLE
    }

    /**
     * The page an entry opens.
     */
    public abstract static class Target {
    }

    /**
     * A page that is a fragment, shown in a settings sub-screen.
     */
    public static final class FragmentTarget extends Target {
        /**
         * Handed to the sub-screen starter, which shows a page of this class.
         */
        public final Class<?> fragmentClass;

        public FragmentTarget(Class<?> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }
    }
}
