/*
 * Holds a bookmark's name, path, timestamp and entry until c is called. c then takes a bx0 from
 * the provider and passes those four values to its b method, in the order the constructor received
 * them.
 */
package app.core;

public final class BookmarkSaveCallback implements y41.a {
    public final String bookmarkName;
    public final ka5 entry;
    public final String path;
    public final long timestamp;

    public BookmarkSaveCallback(String str, String str2, long j, ka5 entry) {
        this.bookmarkName = str;
        this.path = str2;
        this.timestamp = j;
        this.entry = entry;
    }

    @Override
    public final void c(ic4 provider) {
        String str = this.bookmarkName;
        String str2 = this.path;
        long j = this.timestamp;
        ka5 entry = this.entry;
        ((bx0) provider.get()).b(str, str2, j, entry);
    }
}
