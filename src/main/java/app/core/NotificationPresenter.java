/*
 * Picks which notification request a foreground host should show and drives a screen-state-aware
 * transition when that choice changes. The constructor adds a bottom sheet request before the
 * default one, and updateHandler scans from the end, so the last active request wins. When none is
 * active, the host leaves the foreground. Otherwise the transition runs at once if the screen
 * state is true, and is flagged to wait if it is not.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.ListIterator;

public final class NotificationPresenter {
    public final Context context;
    public final Transition2 transition;
    public final ForegroundHost host;
    public final NotificationManager notificationManager;
    public final ArrayList<NotificationRequest> handlers;
    public final DefaultNotificationHandler defaultHandler;
    public int selectedIndex;
    public NotificationRequest activeHandler;

    public NotificationPresenter(ForegroundHost host) {
        this.host = host;
        this.context = host.getContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        transition = new NotificationPresenter.Transition2();

        handlers = new ArrayList<>();
        defaultHandler = new DefaultNotificationHandler(this);
        // order is important (to override)
        handlers.add(new BottomSheet(this));
        handlers.add(defaultHandler);
    }

    public final void updateHandler() {
        // A negative selectedIndex turns updates off; the field starts at 0.
        if (selectedIndex < 0) return;

        // the last active handler in the list wins
        NotificationRequest next = null;
        ListIterator<NotificationRequest> listIterator = handlers.listIterator(handlers.size());
        while (listIterator.hasPrevious()) {
            NotificationRequest candidate = listIterator.previous();
            if (candidate.active) {
                next = candidate;
                break;
            }
        }
        // If the winner is the same object as before, nothing reruns.
        if (activeHandler == next) return;
        activeHandler = next;
        if (activeHandler == null) {
            // Pending transition work is cancelled before the host stops being foreground.
            transition.cancelPending();
            host.onStopForeground();
        } else {
            if (!transition.screenReceiver.screenState.getValue()) {
                // deferred until the monitored state turns true
                transition.screenOn = true;
            } else {
                // Earlier pending work is cancelled before the idle runnable runs directly.
                transition.cancelPending();
                transition.idleRunnable.run();
            }
        }
    }

    public final class Transition2 extends ScreenStateMonitor {
        public final NotificationPresenter presenter = NotificationPresenter.this;
        public boolean pending;

        Transition2() {
            super();
        }
    }
}
