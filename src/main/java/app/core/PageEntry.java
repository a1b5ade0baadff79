package app.core;

/**
 * A page item together with its position and timestamp.
 */
public final class PageEntry {
    public final PageItem entry;
    public final int position;
    public final long timestamp;

    public PageEntry(PageItem entry, int position, long timestamp) {
        this.entry = entry;
        this.position = position;
        this.timestamp = timestamp;
    }
}
