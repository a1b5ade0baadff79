/*
 * Wraps a SampleStream so reads stop at a ClippingPeriod's end. Once the clip has ended, every
 * call returns -3 without touching the source. When a read reaches the clip end, the buffer
 * becomes a one-time end marker recorded in endOfStream. Format reads are rewritten to adjust
 * encoder padding.
 */
package app.core;

public final class BoundedStream implements SampleStream {
  public final SampleStream source;
  public final ClippingPeriod clipping;
  public boolean endOfStream;

  public BoundedStream(ClippingPeriod clipping, SampleStream source) {
    this.clipping = clipping;
    this.source = source;
  }

  @Override
  public boolean isReady() {
    return !clipping.isEnded() && source.isReady();
  }

  @Override
  public void maybeThrowError() {
    source.maybeThrowError();
  }

  @Override
  public int skipData(long positionUs) {
    if (clipping.isEnded()) {
      return -3;
    }
    return source.skipData(positionUs);
  }

  @Override
  public int readData(ReceiverHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    if (clipping.isEnded()) {
      return -3;
    }
    // After the end marker has been emitted, each later read repeats flag 4 and result -4 without
    // reading the source again.
    if (endOfStream) {
      buffer.flags = 4;
      return -4;
    }
    int result = source.readData(formatHolder, buffer, readFlags);
    if (result == -5) {
      // A -5 result leaves a Format in the holder's target; only formats with a non-zero delay or
      // padding are rebuilt.
      Format format = (Format)formatHolder.target;
      int encoderDelay = format.encoderDelay;
      if (encoderDelay != 0 || format.encoderPadding != 0) {
        // Padding is kept only when endUs is Long.MIN_VALUE, meaning no clip end. With an end set,
        // padding becomes 0 while the delay is kept.
        int encoderPadding = clipping.endUs == Long.MIN_VALUE ? format.encoderPadding : 0;
        FormatBuilder formatBuilder = new FormatBuilder(format);
        formatBuilder.encoderDelay = encoderDelay;
        formatBuilder.encoderPadding = encoderPadding;
        formatHolder.target = new Format(formatBuilder);
      }
      return -5;
    }
    // Ends the stream in two cases: a -4 read at or past endUs, or a -3 result when the source has
    // no end time and the buffer isn't decode-only. For example, with endUs 5000000 a buffer at
    // 5000000 is cleared and marked instead of returned.
    if ((clipping.endUs != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= clipping.endUs) || (result == -3 && clipping.getSourceEndTimeUs() == Long.MIN_VALUE && !buffer.isDecodeOnly)))) {
      buffer.clear();
      buffer.flags = 4;
      endOfStream = true;
      return -4;
    }
    return result;
  }
}
