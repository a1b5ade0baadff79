/*
 * Mutable holder of a text piece and its start and end offsets in the field; callers may change
 * any of them in place.
 */
package app.core;

/**
 * A typed piece waiting to be spoken: its text and where it lies in the field.
 */
public final class SearchMatch {
    public int start;
    public int end;
    public CharSequence text;

    public SearchMatch(int start, int end, CharSequence text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
