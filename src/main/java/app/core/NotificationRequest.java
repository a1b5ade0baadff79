/*
 * Subclasses build the Notification. The base class coordinates with its NotificationPresenter
 * through the presenter's selectedIndex, handlers list, activeHandler and transition. cancel and
 * setActive act only when selectedIndex is 1, and then ask the presenter to recompute its handler.
 * dispatchThrottled acts only for the current active handler, and while the screen is off it just
 * sets a flag.
 */
package app.core;

import android.app.Notification;

/**
 * A notification the presenter may show; the last active one in its list is the one shown.
 */
public abstract class NotificationRequest {
    public boolean active;
    public final NotificationPresenter manager;
    public final NotificationChannelSpec callback;

    public NotificationRequest(NotificationPresenter manager, NotificationChannelSpec callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public abstract Notification buildNotification();

    public final void dispatchThrottled() {
        NotificationPresenter m = this.manager;
        // A negative selectedIndex makes every call a no-op, and only the active handler may
        // dispatch.
        if ((m.selectedIndex < 0) || m.activeHandler != this) {
            return;
        }
        if (!m.transition.screenReceiver.screenState.getValue().booleanValue()) {
            NotificationPresenter.Transition2 transition = m.transition;
            transition.screenOn = true;
            return;
        }
        NotificationPresenter.Transition2 transition = m.transition;
        transition.cancelPending();
        // Run now once the interval has passed (or the clock went back), else schedule the remainder.
        long elapsed = System.currentTimeMillis() - transition.lastChangeTime;
        long delay = transition.delayMillis;
        // With delayMillis 1000 and the last change 400 ms ago, idleRunnable is posted to run in
        // 600 ms.
        if (elapsed >= delay || elapsed < 0L) {
            transition.idleRunnable.run();
        } else {
            transition.registered = true;
            MainHandler.postDelayed(transition.idleRunnable, delay - elapsed);
        }
    }

    public void onShown() {
    }

    public void onDismissed() {
    }

    public final void cancel() {
        NotificationPresenter m = this.manager;
        // A request missing from handlers returns early, so cancelling twice does nothing the
        // second time.
        if ((m.selectedIndex < 0) || !m.handlers.remove(this)) {
            return;
        }
        if (!(m.selectedIndex == 1)) {
            return;
        }
        onDismissed();
        // The presenter recomputes only when the removed request was the active one.
        if (m.activeHandler == this) {
            m.updateHandler();
        }
    }

    public final void setActive(boolean isActive) {
        // An unchanged flag returns before touching the presenter.
        if (this.active == isActive) {
            return;
        }
        this.active = isActive;
        NotificationPresenter m = this.manager;
        // Changing the flag while selectedIndex is not 1 records it without a recompute.
        if (!(m.selectedIndex == 1)) {
            return;
        }
        m.updateHandler();
    }
}
