/*
 * Immutable pair of a message value and the index it belongs to.
 */
package app.core;

public final class IndexedEntry {
    public final Object value;
    public final int index;

    public IndexedEntry(int index, ProtoMessage message) {
        this.value = message;
        this.index = index;
    }
}
