/*
 * Captures a dispatcher, a notifier and two event values at construction so that one dispatch call
 * can run later as a Runnable.
 */
package app.core;

public final class DelegatedTask implements Runnable {
    public final MediaEventDispatcher request;
    public final EventNotifier executor;
    public final LoadEventInfo callback;
    public final CodeAndPayload config;

    public DelegatedTask(MediaEventDispatcher request, EventNotifier executor, LoadEventInfo callback, CodeAndPayload config) {
        this.request = request;
        this.executor = executor;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void run() {
        MediaEventDispatcher event = request;
        EventNotifier eventForwarder = executor;
        LoadEventInfo eventMetadata = callback;
        CodeAndPayload mediaLoadData = config;

        // The window index and media period id are read from the dispatcher when run executes, not
        // when the task was built.
        eventForwarder.dispatch(event.windowIndex, event.mediaPeriodId, eventMetadata, mediaLoadData);
    }
}
