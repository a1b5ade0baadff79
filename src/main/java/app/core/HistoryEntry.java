/*
 * Value object for a history item that exposes its id, title, url and time through the Item
 * getters. Equality and hashing cover all four fields, and toString prints them under the
 * HistoryEntity label.
 */
package app.core;

import java.util.Date;
import java.util.Objects;

public final class HistoryEntry implements Item
{
    /**
     * The only mutable field; changing it while the entry sits in a hash set or map changes its
     * hash.
     */
    public long id;
    public final Date time;
    public final String title;
    public final String url;

    public HistoryEntry(long id, String title, String url, Date time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    @Override
    public final Date getTime() {
        return this.time;
    }

    /**
     * Compares all four fields with Objects.equals, so a null title, url or time is allowed here.
     */
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntry)) {
            return false;
        }
        final HistoryEntry obj2 = (HistoryEntry)obj;
        return this.id == obj2.id && Objects.equals(this.title, obj2.title) && Objects.equals(this.url, obj2.url) && Objects.equals(this.time, obj2.time);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        final long id = this.id;
        // Folds the fields as h times 31 plus the next field, in the order id, title, url, time.
        // The id's two 32-bit halves are XORed first.
        final int titleHash = ((int)(id ^ id >>> 32) * 31 + Objects.hashCode(this.title)) * 31;
        final int urlHash = (titleHash + Objects.hashCode(this.url)) * 31;
        return this.time.hashCode() + urlHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("HistoryEntity(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(')');
        return sb.toString();
    }
}
