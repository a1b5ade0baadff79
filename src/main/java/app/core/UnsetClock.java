/*
 * Unseekable seek map that reports an offset of -1 and an offset of 0 at every position.
 */
package app.core;

public final class UnsetClock extends UnseekableSeekMap implements SeekMap {
	public UnsetClock() {
		super(-9223372036854775807L, 0L);
	}

	@Override
	public final long getOffset() {
		return -1L;
	}

	@Override
	public final long getOffsetAt(long seekUs) {
		return 0L;
	}
}
