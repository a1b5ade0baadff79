/*
 * Runnable that picks one action by an integer type code and casts its single payload to the type
 * that action needs. Type 0 performs scheduled work, 1 reports a surface-created event, 2 sends a
 * metrics request that names a view, and 3 hands a follow-up task to a view controller's executor.
 * Any other code clears a task runner's pending task. The payload must match the code, or the cast
 * throws ClassCastException.
 */
package app.core;

import java.util.LinkedHashMap;

public final class DispatchTask6 implements Runnable {
    public final int taskType;
    public final Object payload;

    public DispatchTask6(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ((ScheduledWork)this.payload).perform();
                return;
            }
            case 1: {
                ((EventReporter)this.payload).reportEvent("surfaceCreated", new String[0]);
                return;
            }
            case 2: {
                String viewName = (String)this.payload;
                MetricsReporter metricsReporter = AppContainer.instance.metricsReporter;
                MetricsController metricsController;
                // the controller is read under the reporter's lock
                synchronized (metricsReporter.lock) {
                    metricsController = metricsReporter.controller;
                }
                // Names in the excluded set are dropped, and no request is built for them.
                if (!metricsController.excludedEvents.contains(viewName)) {
                    // LinkedHashMap keeps insertion order, so sdkVersion is put before ue in the
                    // request parameters.
                    LinkedHashMap params = new LinkedHashMap();
                    params.put("sdkVersion", metricsController.sdkVersion);
                    params.put("ue", viewName);
                    metricsController.send(metricsController.buildRequest(metricsController.endpoint, params), null);
                }
                return;
            }
            case 3: {
                ViewController viewController = (ViewController)this.payload;
                // Queues a new runnable with type 4 on the controller's executor instead of doing
                // the work on this thread.
                viewController.executorProvider.getExecutor().execute(new DispatchRunnable2(4, viewController));
                return;
            }
        }
        ((TaskRunner)this.payload).pendingTask = null;
    }
}
