/*
 * Singleton preference store holding one boolean preference, notification_compat, default false.
 * INSTANCE is declared first because the holder reads its preferences during static
 * initialization.
 */
package app.core;

public final class NotificationSettings extends PreferenceStore {
    public static final NotificationSettings INSTANCE = new NotificationSettings();
    public static final ValueHolder4<Boolean> notificationCompat =
            PreferenceHolders.booleanPreference(NotificationSettings.INSTANCE.preferences, "notification_compat", false, null);

    public NotificationSettings() {
        super(PreferenceSources.DEFAULT);
    }
}
