/*
 * Captures the arguments of one handler.schedule call so it can run later as a Runnable; run
 * forwards them in the same order, with null as the last argument.
 */
package app.core;

public final class DeferredCall implements Runnable {
   public final TaskRunner handler;
   public final TaskRequest request;
   public final TaskRequest response;
   public final boolean force;
   public final long timestamp;
     public DeferredCall(TaskRunner  handler, TaskRequest request, TaskRequest response,
                          long timestamp, boolean force) {
        this.handler = handler;
        this.request = request;
        this.response = response;
        this.timestamp = timestamp;
        this.force = force;
    }

    public void run() {
        handler.schedule(request, response, timestamp, force, null);
    }
}
