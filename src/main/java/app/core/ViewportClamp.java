package app.core;

/**
 * Clamps and maps packed offsets using a start and an end segment, and resolves them
 * to frame indexes of the timeline.
 */
public final class ViewportClamp {

  public final Timeline2 clampedTimeline;

  public Segment startSegment;
  public Segment endSegment;

	public ViewportClamp(Timeline2 clampedTimeline) {
		this.clampedTimeline = clampedTimeline;
    this.startSegment = null;
    this.endSegment = null;
	}

  /**
   * Clamps the packed offset into the bounds of the end segment relative to the start segment,
   * or into {@link FloatRect2#EMPTY} when those bounds are unavailable.
   */
  public long clampToBounds(long packedOffset) {
    // Bounds of the end segment within the start segment, or EMPTY when unavailable.
    FloatRect2 bounds =
      (startSegment == null || !startSegment.isSet())
        ? FloatRect2.EMPTY
        : (endSegment == null ? null : endSegment.getBounds(startSegment, true));
      // A null bounds result from the end segment is treated like missing segments.
      if (bounds == null) {
          bounds = FloatRect2.EMPTY;
      }

    // Compute clamped X and Y values.
    float x;
    float y;
    // Each axis is clamped on its own, e.g. x 150 with left 0 and right 100 gives 100 while y is
    // kept if inside.
    if (Offset.getX(packedOffset) < bounds.left) {
      x = bounds.left;
    } else if (Offset.getX(packedOffset) > bounds.right) {
      x = bounds.right;
    } else {
      x = Offset.getX(packedOffset);
    }

      if (Offset.getY(packedOffset) < bounds.top) {
          y = bounds.top;
      } else if (Offset.getY(packedOffset) > bounds.bottom) {
          y = bounds.bottom;
      } else {
          y = Offset.getY(packedOffset);
      }

      return ArrayUtils.packOffset(x, y);
  }

  /**
   * Maps the offset and returns its frame index in the clamped timeline.
   *
   * @param useBoundsClamping if {@code true}, the offset is first clamped with
   *                          {@link #clampToBounds(long)}.
   */
  public int toFrameIndex(boolean useBoundsClamping, long packedOffset) {
    long result = useBoundsClamping ? clampToBounds(packedOffset) : packedOffset;
    // The segment mapping always runs, after the optional clamp, so the clamp works in end segment
    // coordinates.
    result = clampOffset(result);

    return clampedTimeline.frameIndexOf(result);
  }

  /**
   * Maps the offset from the end segment into the start segment when both are set.
   *
   * @return The mapped offset, or the given one when no mapping applies.
   */
  public long clampOffset(long packedOffset) {
    // Without both segments set the offset passes through unchanged.
    if (startSegment == null || endSegment == null) {
      return packedOffset;
    }
    if (!startSegment.isSet() || !endSegment.isSet()) {
      return packedOffset;
    }

    Offset result = new Offset(startSegment.mapOffset(endSegment, packedOffset));
    return result.packedValue;
  }
}
