/*
 * Presents a MediaInput as if it began startOffset bytes into the wrapped input. Position, peek
 * position and length are reported minus the offset, while reads, peeks, skips and peek resets go
 * straight to the delegate. Advancing the peek position, the fully-reading and fully-peeking
 * calls, and skipping all cast the delegate to ExtractorInput2, so it must be that type.
 */
package app.core;

public final class OffsetInputStream implements MediaInput {
    public final MediaInput delegate;
    public final long offset;

    public OffsetInputStream(ExtractorInput2 extractorInput, long startOffset) {
        this.delegate = extractorInput;
        // Rejects a start offset beyond the input's stream length; an offset equal to the length
        // is allowed.
        ArgumentChecks.require(extractorInput.streamLength >= startOffset);
        this.offset = startOffset;
    }

    @Override
    public final void advancePeekPosition(int length) {
        ((ExtractorInput2) this.delegate).advancePeek(length, false);
    }

    @Override
    public final int read(byte[] buffer, int start, int length) {
        return this.delegate.read(buffer, start, length);
    }

    @Override
    public final long getPosition() {
        // With the delegate at byte 1500 and an offset of 1000, this reports 500.
        return this.delegate.getPosition() - this.offset;
    }

    @Override
    public final boolean readOptional(byte[] buffer, int start, int length, boolean allowEnd) {
        return this.delegate.readOptional(buffer, start, length, allowEnd);
    }

    @Override
    public final long getPeekPosition() {
        return this.delegate.getPeekPosition() - this.offset;
    }

    @Override
    public final long getLength() {
        return this.delegate.getLength() - this.offset;
    }

    @Override
    public final boolean peekOptional(byte[] buffer, int start, int length, boolean allowEnd) {
        return this.delegate.peekOptional(buffer, start, length, allowEnd);
    }

    @Override
    public final void resetPeekPosition() {
        this.delegate.resetPeekPosition();
    }

    @Override
    public final void peekFully(byte[] buffer, int start, int length) {
        ((ExtractorInput2) this.delegate).peekOptional(buffer, start, length, false);
    }

    @Override
    public final void skipFully(int length) {
        ((ExtractorInput2) this.delegate).skipBytes(length);
    }

    @Override
    public final void readFully(byte[] buffer, int start, int length) {
        ((ExtractorInput2) this.delegate).readOptional(buffer, start, length, false);
    }
}
