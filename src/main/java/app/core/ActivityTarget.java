/*
 * Names the activity class that a settings entry opens, together with a boolean flag.
 */
package app.core;

/**
 * A settings page that is an activity of its own.
 */
public final class ActivityTarget extends SettingsItem.Target {
    public final Class<?> activityClass;
    /**
     * Set by the floating control entry on Android P only.
     */
    public final boolean flag;

    public ActivityTarget(Class<?> activityClass, boolean flag) {
        this.activityClass = activityClass;
        this.flag = flag;
    }
}
