/*
 * Reloads a ValueHolder4 from the cross-process store when the named setting changes, so the
 * holder matches the stored value.
 */
package app.core;

/**
 * Reloads an integer setting from the store when its change notice arrives; the update is not
 * written back to the store.
 */
public final class IntSettingListener extends SettingsCache.SettingListener {
    public final SettingsCache cache;
    public final ValueHolder4<Integer> holder;
    public final SettingsCache owner;
    public final String key;
    public final int defaultValue;

    public IntSettingListener(SettingsCache cache, ValueHolder4<Integer> holder, SettingsCache owner, String key, int defaultValue) {
        // cache.super() binds this inner-class instance to cache as its enclosing SettingsCache.
        cache.super();
        this.cache = cache;
        this.holder = holder;
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void onChanged() {
        // Raised around setValue so that write-back observers such as IntSettingWriteBack skip the
        // value just read.
        cache.suppressNotifications = true;
        // defaultValue is used when the store has nothing under key.
        holder.setValue(owner.store.getInt(key, defaultValue));
        cache.suppressNotifications = false;
    }
}
