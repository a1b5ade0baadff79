/*
 * Immutable pair of long values that marks a start and an end.
 */
package app.core;

public final class Span {

    public final long start;

    public final long end;

    public Span(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
