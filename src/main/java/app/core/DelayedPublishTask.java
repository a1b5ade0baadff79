/*
 * Block run through SyncGuard. It records the items in the uploader's store and then schedules the
 * next call for the target, delayMillis after the clock's current time.
 */
package app.core;

public final class DelayedPublishTask implements SyncGuard.Block {
    public final EventUploader owner;
    public final Iterable items;
    public final Target target;
    public final long delayMillis;

    public DelayedPublishTask(EventUploader owner, Iterable items, Target target, long delayMillis) {
        this.owner = owner;
        this.items = items;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        owner.store.recordItems(items);
        // The time is absolute. For example, a clock reading of 1000 and a delay of 500 give 1500.
        owner.store.scheduleNextCall(owner.clock.now() + delayMillis, target);
        return null;
    }
}
