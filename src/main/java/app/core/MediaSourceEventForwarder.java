/*
 * Relays media load and playback events from one child source to the parent's listeners. Each
 * callback first maps the child's period id through the parent for this window id, and drops the
 * event if the mapping yields null. Both dispatchers are rebuilt whenever the window index or the
 * mapped period changes, so each event reaches the parent tagged with its current values. Both
 * dispatchers use the parent's listener lists.
 */
package app.core;

import java.io.IOException;

/**
 * Forwards the media events of one child source to the parent's dispatchers, with the window
 * index and period id mapped for the parent.
 */
public final class MediaSourceEventForwarder implements MediaEventListener, SessionEventListener {
    public final ObserverBinder parent;
    public MediaEventDispatcher windowEvents;
    public ListenerSet mediaEvents;
    public final Object windowId;

    public MediaSourceEventForwarder(ObserverBinder parent, Integer windowId) {
        this.parent = parent;
        // They start with window index 0 and no period. The first event that carries other values
        // replaces them.
        this.windowEvents =
                new MediaEventDispatcher(parent.eventDispatcher.listeners, 0, null);
        this.mediaEvents =
                new ListenerSet(parent.listenerSet.listeners, 0, null);
        this.windowId = windowId;
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (updateWindowPeriod(windowIndex, mediaPeriodId)) {
            this.windowEvents.notifyLoadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (updateWindowPeriod(windowIndex, mediaPeriodId)) {
            this.windowEvents.notifyLoadStarted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (updateWindowPeriod(windowIndex, mediaPeriodId)) {
            this.windowEvents.notifyLoadCanceled(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadError(
            int windowIndex,
            PeriodId mediaPeriodId,
            LoadInfo loadEventInfo,
            LoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        if (updateWindowPeriod(windowIndex, mediaPeriodId)) {
            // The error and the canceled flag are passed on unchanged.
            this.windowEvents.notifyLoadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public void onEvent(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (updateWindowPeriod(windowIndex, mediaPeriodId)) {
            this.windowEvents.notifyEvent(mediaLoadData);
        }
    }

    /**
     * Returns false only when a non-null period id maps to null. A null period id stays null, and
     * the event still passes.
     */
    public final boolean updateWindowPeriod(
            int windowIndex, PeriodId mediaPeriodId) {
        if (mediaPeriodId != null) {
            mediaPeriodId = this.parent.wrapObserver(windowId, mediaPeriodId);
            if (mediaPeriodId == null) {
                return false;
            }
        }
        // Ids are compared by value through areEqual, so an equal but distinct mapped id keeps the
        // current dispatcher. For example, an event from window 2 that follows events from window
        // 0 gets a new dispatcher built with index 2.
        if (this.windowEvents.windowIndex != windowIndex
                || !AudioUtil.areEqual(this.windowEvents.mediaPeriodId, mediaPeriodId)) {
            this.windowEvents =
                    new MediaEventDispatcher(
                            this.parent.eventDispatcher.listeners, windowIndex, mediaPeriodId);
        }
        // The flags and owner of mediaEvents are compared with the window index and the mapped
        // period. When either differs, a new ListenerSet is built from them.
        if (this.mediaEvents.flags != windowIndex
                || !AudioUtil.areEqual(this.mediaEvents.owner, mediaPeriodId)) {
            this.mediaEvents =
                    new ListenerSet(
                            this.parent.listenerSet.listeners, windowIndex, mediaPeriodId);
        }
        return true;
    }
}
