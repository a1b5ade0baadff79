/*
 * Wraps another Serializer2: formatting goes straight to the delegate, while written events are
 * collected in an unbounded queue limited only by a configured size. The size limit and the flush
 * period both come from flags in the shared tertiary store. The constructor schedules a FlushTask
 * on the given executor at that fixed period, so the timing of each run is set by the executor
 * rather than by the writers.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BufferedEventSink implements Serializer2 {

    public final Serializer2 delegate;
    public final LinkedBlockingQueue pending;
    public final int maxSize;
    public final AtomicBoolean overflowReported;

    public BufferedEventSink(final Serializer2 delegate, ScheduledExecutorService service) {
        this.delegate = delegate;
        this.pending = new LinkedBlockingQueue<>();
        SharedServices services = SharedServices.DEFAULT;
        // The flag is cast to Integer, so construction fails with ClassCastException if the flag
        // holds any other type.
        this.maxSize = (Integer) services.tertiaryStore.get(FlagKeys.EVENT_QUEUE_CAPACITY);
        this.overflowReported = new AtomicBoolean(false);
        long flushInterval = (Integer) services.tertiaryStore.get(FlagKeys.EVENT_FLUSH_INTERVAL_MS);
        // The initial delay equals the period, so the first run comes one full interval after
        // construction; for example, 5000 ms gives runs at 5 s, 10 s and so on.
        service.scheduleAtFixedRate(new FlushTask(3, this), flushInterval, flushInterval, TimeUnit.MILLISECONDS);
    }

    @Override
    public final String format(PrimaryResult event) {
        return this.delegate.format(event);
    }

    // When the queue is full, a single "dropped_event" marker is queued instead.
    @Override
    public final void write(PrimaryResult event) {
        // With maxSize 100 and 100 events pending, this event is not queued. The marker is still
        // offered because the queue has no bound of its own, which leaves 101 entries.
        if (this.pending.size() >= this.maxSize) {
            // getAndSet lets only one writer add the marker while the flag stays set, even when
            // writers run concurrently; later overflowing events are dropped without a trace.
            if (!this.overflowReported.getAndSet(true)) {
                PrimaryResult eventName = PrimaryResult.create("dropped_event");
                HashMap params = event.getParams();
                // The marker keeps the dropped event's action name when it has one, so the first
                // lost event can still be told apart.
                if (params.containsKey("action")) {
                    eventName.put("dropped_action", (String) params.get("action"));
                }
                this.pending.offer(eventName);
            }
            return;
        }
        this.pending.offer(event);
    }
}
