/*
 * Fans out media load events and generic events to registered listeners, each paired with the
 * handler it should receive them on. Every notify method walks the listener list and builds a new
 * task carrying this dispatcher, the listener and the event arguments. It hands that task to
 * AndroidVersion.postOrRun together with the listener's handler. The window index and period id
 * are fixed at construction and travel with the dispatcher into each task.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaEventDispatcher {
    /**
     * Entries are ListenerAndHandler pairs. A copy-on-write list lets iteration run while other
     * threads add or remove entries, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public MediaEventDispatcher() {
        // The no-argument form starts with an empty list, window index 0 and no period id.
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public MediaEventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, PeriodId periodId) {
        this.listeners = copyOnWriteArrayList;
        this.windowIndex = i;
        this.mediaPeriodId = periodId;
    }

    /**
     * Converts the time through AndroidVersion.toMillis and returns the converted value.
     */
    public static final long sanitizeTime(long j) {
        long x = AndroidVersion.toMillis(j);
        if (x == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return x;
    }

    public final void notifyEvent(CodeAndPayload codeAndPayload) {
        // The iterator walks a snapshot taken at this point, so a listener added during the loop
        // gets no task for this event.
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ListenerAndHandler entry = (ListenerAndHandler) it2.next();
            MediaEventListener listener = entry.listener;
            AndroidVersion.postOrRun(entry.handler, new EventTask(this, listener, codeAndPayload));
        }
    }

    public final void notifyLoadStarted(LoadEvent loadEvent, CodeAndPayload codeAndPayload) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ListenerAndHandler entry = (ListenerAndHandler) it2.next();
            MediaEventListener listener = entry.listener;
            AndroidVersion.postOrRun(entry.handler, new LoadStartedTask(this, listener, loadEvent, codeAndPayload));
        }
    }

    public final void notifyLoadCompleted(LoadEvent loadEvent, CodeAndPayload codeAndPayload) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ListenerAndHandler entry = (ListenerAndHandler) it2.next();
            MediaEventListener listener = entry.listener;
            AndroidVersion.postOrRun(entry.handler, new LoadCompletedTask(this, listener, loadEvent, codeAndPayload));
        }
    }

    /**
     * The exception and the boolean flag pass unchanged into each LoadErrorTask, alongside the
     * load event and the payload.
     */
    public final void notifyLoadError(LoadEvent loadEvent, CodeAndPayload codeAndPayload, IOException iOException, boolean z) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ListenerAndHandler entry = (ListenerAndHandler) it2.next();
            MediaEventListener listener = entry.listener;
            AndroidVersion.postOrRun(entry.handler, new LoadErrorTask(this, listener, loadEvent, codeAndPayload, iOException, z));
        }
    }

    public final void notifyLoadCanceled(LoadEvent loadEvent, CodeAndPayload codeAndPayload) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ListenerAndHandler entry = (ListenerAndHandler) it2.next();
            MediaEventListener listener = entry.listener;
            AndroidVersion.postOrRun(entry.handler, new LoadCanceledTask(this, listener, loadEvent, codeAndPayload));
        }
    }
}
