/*
 * Walks a text by segments, with forward break lookups supplying segment ranges. When settings are
 * enabled, backward lookups adjust the reported position. The constructor may snap the start back
 * to a break, jumps to the first match at or after it, and records the segment there. atIndex and
 * value move to the segment before or after an index, while pick takes the segment before the end
 * of the text. Each move updates both position and segmentState, which is AtStart, Found or AtEnd.
 */
package app.core;

public final class TextNavigator {
    public final CharSequence charSequence;
    public int position;
    public final TextBreaks forwardBreaks;
    public final TextBreaks backwardBreaks;
    public final TextBreaks segmentsCheckBreaks;
    public final BreakSettings settings;
    public State segmentState;

    public TextNavigator(String charSequence, int position, boolean complete, TextBreaks forwardBreaks, TextBreaks backwardBreaks, TextBreaks segmentsCheckBreaks, BreakSettings settings) {
        this.charSequence = charSequence;
        this.position = position;
        this.forwardBreaks = forwardBreaks;
        this.backwardBreaks = backwardBreaks;
        this.segmentsCheckBreaks = segmentsCheckBreaks;
        this.settings = settings;
        // An incomplete start is snapped back to the preceding break, searching down to 0; the
        // backward breaks are used only when settings are enabled.
        if (!complete) {
            IndexRange range = (!settings.isEnabled() ? forwardBreaks : backwardBreaks).previousIndex(this.position, 0, charSequence);
            if (range != null) {
                this.position = range.start;
            }
        }
        // Searches from position to the end with the default matcher; -1 means no match, and the
        // navigator starts AtEnd.
        int indexOfMatch = CharSequenceSearch.indexOfMatch(charSequence, this.position, charSequence.length(), CharSequenceSearch.Matcher.DEFAULT);
        if (indexOfMatch != -1) {
            this.position = indexOfMatch;
            IndexRange range = TextBreaks.Finder.rangeAt(forwardBreaks, charSequence, indexOfMatch);
            // A match outside any forward segment also yields AtEnd; otherwise the range keeps the
            // segment bounds with the matched index as its middle value.
            this.segmentState = range != null ? new State.Found(new SegmentRange(range.start, this.position, range.end)) : State.AtEnd.INSTANCE;
        } else {
            this.segmentState = State.AtEnd.INSTANCE;
        }
    }

    public final SegmentRange pick() {
        SegmentRange atIndex = atIndex(this.charSequence.length());
        if (atIndex != null && settings.isEnabled()) {
            TextBreaks backwardBreaks = this.backwardBreaks;
            CharSequence charSequence = this.charSequence;
            // With settings enabled, looks for a backward break inside that segment, from its end
            // down to its start, and moves position there while keeping the segment bounds.
            IndexRange range = backwardBreaks.previousIndex(atIndex.end, atIndex.start, charSequence);
            if (range != null) {
                int newPosition = this.position = range.start;
                SegmentRange textRange = new SegmentRange(atIndex.start, newPosition, atIndex.end);
                this.segmentState = new State.Found(textRange);
                return textRange;
            }
        }
        // Falls back to the plain forward segment, or null if none precedes the end.
        return atIndex;
    }

    public final SegmentRange atIndex(int i) {
        // Looks back from i down to 0; the found segment's start becomes both position and the
        // range's middle value.
        IndexRange range = forwardBreaks.previousIndex(i, 0, charSequence);
        SegmentRange textRange;
        if (range != null) {
            int start = range.start;
            this.position = start;
            textRange = new SegmentRange(start, start, range.end);
            this.segmentState = new State.Found(textRange);
        } else {
            // No segment before i: resets to position 0 and AtStart, returning null.
            this.position = 0;
            this.segmentState = State.AtStart.INSTANCE;
            textRange = null;
        }
        return textRange;
    }

    public final SegmentRange value(int i) {
        TextBreaks forwardBreaks = this.forwardBreaks;
        CharSequence charSequence = this.charSequence;
        // Looks forward from i up to the text length.
        IndexRange range = forwardBreaks.nextIndex(i, charSequence.length(), charSequence);
        SegmentRange textRange;
        if (range != null) {
            int start = range.start;
            this.position = start;
            textRange = new SegmentRange(start, start, range.end);
            this.segmentState = new State.Found(textRange);
        } else {
            // No later segment: position moves to the text length and state becomes AtEnd,
            // returning null.
            this.position = this.charSequence.length();
            this.segmentState = State.AtEnd.INSTANCE;
            textRange = null;
        }
        return textRange;
    }

    public abstract static class State {
        public static final class AtStart extends State {
            public static final State.AtStart INSTANCE = new State.AtStart();
        }

        public static final class Found extends State {
            public final SegmentRange range;

            public Found(SegmentRange range) {
                this.range = range;
            }
        }

        public static final class AtEnd extends State {
            public static final State.AtEnd INSTANCE = new State.AtEnd();
        }
    }
}
