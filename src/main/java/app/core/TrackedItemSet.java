/*
 * A set of TrackedItem objects hashed by ItemHasher that only accepts attached items. Both add and
 * remove check attachment first, and throw IllegalStateException before touching the set if the
 * item is not attached.
 */
package app.core;

public final class TrackedItemSet {
    public final ItemSet<TrackedItem> items;

    public final void add(TrackedItem item) {
        if (!item.isAttached()) {
            throw new IllegalStateException("Check failed.");
        }
        items.add(item);
    }

    /**
     * Returns the set's own result, so removing an attached item that is absent gives false rather
     * than throwing.
     */
    public final boolean remove(TrackedItem item) {
        if (!item.isAttached()) {
            throw new IllegalStateException("Check failed.");
        }
        return items.remove(item);
    }

    @Override
    public final String toString() {
        return items.toString();
    }

    public TrackedItemSet() {
        TrackingPolicy policy = TrackingPolicy.DEFAULT;
        StrategyFactory.createStrategy(policy);
        ItemHasher hasher = new ItemHasher();
        items = new ItemSet<>(hasher);
    }
}
