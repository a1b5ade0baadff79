/*
 * Immutable triple of offsets describing one sentence found by a scan.
 */
package app.core;

/**
 * A sentence of a text: start..end, and length, how much of it lies before the point the scan
 * stood at.
 */
public final class MatchRange {
    public final int start;
    public final int end;
    public final int length;

    public MatchRange(int start, int end, int length) {
        this.start = start;
        this.end = end;
        this.length = length;
    }
}
