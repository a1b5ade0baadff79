/*
 * Holds data about one media track: index, count, start time, duration, end time, format, flags,
 * segments, sample count, and offset and size arrays. The constructor stores the arrays by
 * reference, so anyone holding them can still change their contents.
 */
package app.core;

public final class TrackInfo {

  public final int count;

  public final int flags;

  public final MediaFormat3 format;

  public final int index;

  public final long[] offsets;

  public final int sampleCount;

  public final long[] sizes;

  public final TrackSegment[] segments;

  public final long startTime;

  public final long duration;

  public final long endTime;

  public TrackInfo(int index, int count, long startTime, long duration, long endTime,
                   MediaFormat3 format, int flags, TrackSegment[] segments,
    int sampleCount, long[] offsets, long[] sizes) {
    this.index = index;
    this.count = count;
    this.startTime = startTime;
    this.duration = duration;
    this.endTime = endTime;
    this.format = format;
    this.flags = flags;
    this.segments = segments;
    this.sampleCount = sampleCount;
    this.offsets = offsets;
    this.sizes = sizes;
  }
}
