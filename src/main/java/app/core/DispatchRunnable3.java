/*
 * A Runnable that carries one object and a kind number, and on run performs the action picked by
 * that kind. The object must be of the type that kind expects, or the cast throws
 * ClassCastException.
 */
package app.core;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object object;

    public DispatchRunnable3(int kind, Object object) {
        super();
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final void run() {
        int i = kind;
        // Kind 0 runs a PendingTask. Kind 1 flushes the client's uploader if it has one. Kind 2
        // marks a session closed. Any other kind tears the session down.
        switch (i) {
            case 0:
                PendingTask.execute((PendingTask) object);
                return;
            case 1:
                EventSink eventUploader = ((EventClient) object).eventUploader;
                if (eventUploader != null) {
                    ((EventReporter) eventUploader).flush();
                }
                return;
            case 2:
                ((SessionHolder) object).closed = true;
                return;
            default:
                // Cancels every request and drops its callback and result. It then clears the
                // channel's handler and callbacks. The channel must be a
                // CancellationSignalProvider.
                SessionHolder session = (SessionHolder) object;
                for (Request request : session.requests) {
                    request.cancel(true);
                    if (request.callback != null) {
                        request.callback = null;
                        request.result = null;
                    }
                }
                CancellationSignalProvider provider = (CancellationSignalProvider) session.channel;
                if (provider.handler != null) {
                    provider.handler = null;
                }
                provider.callbacks = null;
                return;
        }
    }
}
