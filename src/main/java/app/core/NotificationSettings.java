package app.core;

public final class NotificationSettings extends PreferenceStore {
    public static final NotificationSettings INSTANCE = new NotificationSettings();
    public static final SettingsValue<Boolean> notificationCompat =
            PlatformUtils.booleanPreference(NotificationSettings.INSTANCE.preferences, "notification_compat", false, null);

    public NotificationSettings() {
        super(PreferenceScope.DEFAULT);
    }
}
