/*
 * Immutable record of one edit's position and sizes. Typing two letters over one selected letter
 * at 5 gives start 5, removed 1, inserted 2.
 */
package app.core;

/**
 * One edit of a text: at start, removedCount characters gave way to insertedCount new ones.
 */
public final class TextDiff {
    public final int start;
    public final int removedCount;
    public final int insertedCount;

    public TextDiff(int start, int removedCount, int insertedCount) {
        this.start = start;
        this.removedCount = removedCount;
        this.insertedCount = insertedCount;
    }
}
