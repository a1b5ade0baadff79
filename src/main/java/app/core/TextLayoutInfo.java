package app.core;

import java.util.List;

/**
 * Per-line geometry of laid-out text plus its segments.
 */
public interface TextLayoutInfo {
	float getLineBottom(int i);

	float getLineLeft(int i);

	float getLineRight(int i);

	float getLineTop(int i);

	String getText();

	List<Segment> getSegments();

	public final class Segment {
		/**
		 * A text range from start to end with its bounding box.
		 */
		public final int start;
		public final int end;
		public final FloatRect bounds;

		public Segment(int startIdx, int endIdx, FloatRect bound) {
			this.start = startIdx;
			this.end = endIdx;
			this.bounds = bound;
		}
	}
}
