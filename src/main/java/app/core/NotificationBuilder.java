/*
 * Base for a notification whose views and lifecycle come from subclasses. It keeps the Context
 * used to build broadcast PendingIntents and an Updater that subclasses call to repost after
 * changing views. bindClickIntent ties a view id to a broadcast carrying the given action.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public abstract class NotificationBuilder {
    public final Context context;
    public final Updater settings;

    public NotificationBuilder(Context context, Updater config) {
        this.context = context;
        this.settings = config;
    }

    /**
     * Posts the notification again after its views changed.
     */
    public interface Updater {
        void refresh();
    }

    /**
     * Every action shares request code 0, so only the Intent action keeps the returned
     * PendingIntents apart.
     */
    public final PendingIntent createBroadcastIntent(String action) {
        PendingIntent pendingIntent;
        // Request code 0 for all actions; newer Android versions require the intent to be immutable.
        pendingIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    public abstract Notification buildNotification();

    public abstract void cancel();

    public abstract void dismiss();

    public final void bindClickIntent(RemoteViews views, int key, String action) {
        views.setOnClickPendingIntent(key, this.createBroadcastIntent(action));
    }

    public abstract void setText(String s);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void showDefault();
}
