/*
 * Immutable link between a source item and the start and end offsets stored for it.
 */
package app.core;

public final class TimedValue {

    public final SourceItem source;
    public final long startOffset;
    public final long endOffset;

    public TimedValue(SourceItem source, long startTime, long endTime) {
        this.source = source;
        this.startOffset = startTime;
        this.endOffset = endTime;
    }
}
