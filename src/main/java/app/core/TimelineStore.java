package app.core;

/**
 * Store of tab snapshots (page preview and icon) addressed by row id.
 */
public abstract class TimelineStore {
    public abstract void update(CachedBitmap cachedBitmap);

    public abstract CachedBitmap getById(long j);

    public abstract long insert(CachedBitmap cachedBitmap);

    public abstract void delete(long j);
}
