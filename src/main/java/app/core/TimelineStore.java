package app.core;

/**
 * Store of bitmaps addressed by a long position, with open, close, seek and position lookup.
 */
public abstract class TimelineStore {
    public abstract void close(CachedBitmap cachedBitmap);

    public abstract CachedBitmap openAt(long j);

    public abstract long position(CachedBitmap cachedBitmap);

    public abstract void seek(long j);
}
