package app.core;

public final class ModeObserver extends WeakValueHolder<Integer> {
    public final C2SNotification notification;

    public ModeObserver(ValueHolder4<?> parentHolder, ValueHolder4<Integer> self, C2SNotification notification) {
        super(self);
        this.notification = notification;
    }

    @Override
    public final void onChanged(Object value) {
        C2SNotification notification = this.notification;
        // Id 3 must match the id used when the service went to the foreground, so this replaces
        // that notification instead of adding one.
        LifecycleUtils.notificationManager(notification.context).notify(3, notification.buildNotification());
    }
}
