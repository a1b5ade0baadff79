package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils
{
	public static final AnnotatedText EMPTY_SPAN = new AnnotatedText("", null, 6);
	
	/**
	 * Returns the spans that overlap [start, end), clipped to that range and
	 * shifted so that their boundaries are relative to start.
	 *
	 * @param start start of span to include, inclusive
	 * @param end   end of span to include, exclusive
	 * @param spans existing ranges being copied
	 * @return a list of the clipped spans that overlap [start, end)
	 * @throws IllegalArgumentException if start is greater than end
	 */
	public static final ArrayList<AnnotatedText.SpanRange> clipSpans(final int start,
	                                                                 final int end,
	                                                                 final List<AnnotatedText.SpanRange> spans)
	{
		// start == end is allowed; then only spans with s <= start < e, or empty spans at start,
		// are kept, each becoming [0, 0).
		if (!(start <= end)) {
			throw new IllegalArgumentException("start (" + start + ") should be less than or equal to end (" + end + ")");
		}
		
		// First, find all spans that overlap [start, end)
		List<AnnotatedText.SpanRange> edgeList = new ArrayList<>(spans.size());
		int size = spans.size();
		for (int i = 0; i < size; i++) {
			AnnotatedText.SpanRange range = spans.get(i);
			if (SpanUtils.overlaps(start, end, range.start, range.end)) edgeList.add(range);
		}
		
		// Then, clip the found spans to [start, end) and shift them by start
		ArrayList<AnnotatedText.SpanRange> clippedList = new ArrayList<>(edgeList.size());
		size = edgeList.size();
		for (int i = 0; i < size; i++) {
			AnnotatedText.SpanRange range = edgeList.get(i);
			// Example: start 5, end 10 turns a span [3, 7) into [0, 2) and [8, 12) into [3, 5).
			clippedList.add(new AnnotatedText.SpanRange(range.value,
			                                              Math.max(start, range.start) - start,
			                                              Math.min(end, range.end) - start,
			                                              range.tag));
		}
		return clippedList;
	}
	
	/**
	 * This function returns true if two ranges overlap.
	 *
	 * @param startA  start index of the first range
	 * @param endA    end index of the first range
	 * @param startB  start index of the second range
	 * @param endB    end index of the second range
	 * @return whether ranges overlap
	 */
	public static final boolean overlaps(final int startA,
	                                     final int endA,
	                                     final int startB,
	                                     final int endB)
	{
		// Strictly overlapping ranges
		if (Math.max(startA, startB) < Math.min(endA, endB)) return true;
		
		// One range is contained in the other; a shared end index counts only if both or neither range is empty
		if (startA <= startB && endB <= endA && (endA != endB || (startB == endB) == (startA == endA))) return true;
		// Same test with A and B swapped. Example: an empty range [5, 5) overlaps [2, 8) but not
		// [2, 5), since sharing the end with a non-empty range does not count.
		if (startB <= startA && endA <= endB && (endB != endA || (startA == endA) == (startB == endB))) return true;
		
		// Ranges that only touch, like [0, 5) and [5, 8), end here as not overlapping.
		return false;
	}
}
