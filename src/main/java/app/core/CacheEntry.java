/*
 * Holds a typed value and a fixed flag. chars and bytes are mutable slots left null by the
 * constructor.
 */
package app.core;

public final class CacheEntry {
    public final EntryType type;
    public final Object value;

    public char[] chars;
    public byte[] bytes;

    public final boolean flag;

    public CacheEntry(EntryType type, Object value, boolean flag) {
        this.type = type;
        this.value = value;
        this.flag = flag;
    }
}
