/*
 * Runs a navigation session over one search request's text. setSearchRequest wraps the raw text in
 * a source TextBuffer, wraps that in a mapped TextBuffer, and builds a TextNavigator over the
 * mapped string. current, next and previous move the navigator and store the range they land on in
 * currentRange. Results are converted back from mapped to source to raw-text offsets and shifted
 * by baseOffset. Methods given a Result or TextRange act only when it is the very object held in
 * currentRange, so anything from an older step yields null or is ignored.
 */
package app.core;

public final class TextSearchSession implements SearchNavigator {
    /**
     * The two caches survive clear so that setSearchRequest can retarget them instead of
     * allocating new buffers.
     */
    public TextBuffer sourceCache;
    public TextBuffer mappedCache;
    public SearchSource.SearchRequest<?> request;
    public TextBuffer sourceBuffer;
    public TextNavigator navigator;
    public TextBuffer mappedBuffer;
    /**
     * The range from the last current, next or previous call; identity with it marks a result as
     * still current.
     */
    public TextRange currentRange;
    /**
     * The last word reported by findWordAt. Selections inside it return null until it is reset or
     * cleared.
     */
    public IntRange lastWordRange;
    /**
     * The three finders are handed to each new TextNavigator.
     */
    public final WordBoundaryFinder textEngine;
    public final WordBoundaryFinder breakIterator;
    public final WordBoundaryFinder boundaryFinder;
    public final TextEventSink eventSink;
    public final SearchCallback callback;

    public TextSearchSession(WordBoundaryFinder textEngine, WordBoundaryFinder breakIterator, WordBoundaryFinder boundaryFinder, TextEventSink eventSink, SearchCallback callback) {
        this.textEngine = textEngine;
        this.breakIterator = breakIterator;
        this.boundaryFinder = boundaryFinder;
        this.eventSink = eventSink;
        this.callback = callback;
    }

    /**
     * Maps from and to, which are relative to the range's position, into request coordinates:
     * mapped offsets to source offsets to raw-text offsets, plus baseOffset. Starts convert with
     * bias true and ends with false. For example, position 10, from 2 and to 5 convert mapped
     * offsets 12 and 15. If the mappings cross, the ends are swapped so that start never exceeds
     * end.
     */
    @Override
    public final IntRange sourceRangeOf(SearchNavigator.Result result, int from, int to) {
        TextRange textRange = this.currentRange;
        TextBuffer source = this.sourceBuffer;
        TextBuffer mapped = this.mappedBuffer;
        if (textRange == result.range && source != null && mapped != null) {
            int offset = request.baseOffset;
            int position = textRange.position;
            int bufferStart = mapped.toSourceOffset(from + position, true);
            int bufferEnd = mapped.toSourceOffset(position + to, false);
            int textStart = source.toSourceOffset(bufferStart, true);
            int textEnd = source.toSourceOffset(bufferEnd, false);
            int start = textStart + offset;
            int end = textEnd + offset;
            if (end < start) {
                int swap = end;
                end = start;
                start = swap;
            }
            return new IntRange(start, end);
        }
        return null;
    }

    /**
     * Finds the word covering the selection from..to, relative to the range's position, and
     * returns it in request coordinates together with its source text. The selection must be
     * non-empty, lie within result.text and lie within the range's start..end; otherwise null is
     * returned.
     */
    @Override
    public final SearchNavigator.WordMatch findWordAt(SearchNavigator.Result result, int from, int to) {
        TextRange textRange = this.currentRange;
        if (textRange != result.range) {
            return null;
        }
        if (to - from > 0 && from >= 0 && to <= result.text.length()) {
            int position = textRange.position;
            int start = position + from;
            int end = position + to;
            int rangeStart = textRange.start;
            if (start >= rangeStart) {
                int rangeEnd = textRange.end;
                if (end <= rangeEnd) {
                    IntRange intRange = this.lastWordRange;
                    // A selection inside the last reported word yields null, so the same word is
                    // not reported twice in a row.
                    if (intRange != null && intRange.start <= start && intRange.end >= end) {
                        return null;
                    }
                    SearchSource.SearchRequest<?> searchRequest = this.request;
                    TextBuffer source = this.sourceBuffer;
                    TextNavigator textNavigator = this.navigator;
                    TextBuffer mapped = this.mappedBuffer;
                    int wordEnd;
                    IntRange word;
                    // Searches backward from end to start for a word-content character. Expanding
                    // from start to just past that character, out to word boundaries and clamped
                    // to the range, gives the word. Without such a character there is no word.
                    if (end - start >= 1 && start >= rangeStart && end <= rangeEnd && (wordEnd = CharSequenceSearch.findBackward(textNavigator.text, end, start, CharSequenceSearch.CharMatcher.WORD_CONTENT)) != -1) {
                        word = TextRanges.expand(textNavigator.text, CharSequenceSearch.CharMatcher.WORD_BOUNDARY, start, wordEnd + 1, textRange.start, textRange.end, false);
                    } else {
                        word = null;
                    }
                    if (word == null) {
                        return null;
                    }
                    // Stored before the offsets are converted, so that the next call can suppress
                    // a repeat.
                    this.lastWordRange = word;
                    int bufferStart = mapped.toSourceOffset(word.start, true);
                    int bufferEnd = mapped.toSourceOffset(word.end, false);
                    int textStart = source.toSourceOffset(bufferStart, true);
                    int textEnd = source.toSourceOffset(bufferEnd, false);
                    // The text is cut from the source buffer between the converted mapped offsets.
                    CharSequence charSequence = source.subSequence(bufferStart, bufferEnd);
                    int offset = searchRequest.baseOffset;
                    return new SearchNavigator.WordMatch(textStart + offset, offset + textEnd, charSequence);
                }
            }
        }
        return null;
    }

    /**
     * Moves the navigator's position to i, relative to textRange.position. This happens only when
     * textRange is current, the target lies in position..end-1, and the navigator is Active with
     * the target inside its range. For example, position 5 and i 3 give 8, which is used only if 8
     * < end; otherwise nothing changes.
     */
    @Override
    public final void updateCursorPosition(TextRange textRange, int i) {
        if (this.currentRange != textRange) {
            return;
        }
        int position = textRange.position;
        int i2 = i + position;
        if (position <= i2 && i2 < textRange.end) {
            TextNavigator textNavigator = this.navigator;
            TextNavigator.State state = textNavigator.state;
            if (state instanceof TextNavigator.State.Active) {
                TextRange textRange2 = ((TextNavigator.State.Active) state).range;
                if (i2 >= textRange2.start && i2 <= textRange2.end) {
                    textNavigator.position = i2;
                }
            }
        }
    }

    /**
     * Drops all per-request state but keeps sourceCache and mappedCache for reuse.
     */
    @Override
    public final void clear() {
        this.request = null;
        this.sourceBuffer = null;
        this.navigator = null;
        this.mappedBuffer = null;
        this.currentRange = null;
        this.lastWordRange = null;
    }

    /**
     * Returns the range at the navigator without advancing. An Active range whose position differs
     * from the navigator's position is rebuilt at that position and stored back. BeforeStart takes
     * the first range from 0, AfterEnd takes the last range, and any other state throws.
     */
    @Override
    public final SearchNavigator.Result current() {
        TextNavigator textNavigator = this.navigator;
        TextRange textRange;
        if (textNavigator != null) {
            TextNavigator.State state = textNavigator.state;
            if (state instanceof TextNavigator.State.Active) {
                textRange = ((TextNavigator.State.Active) state).range;
                int position = textNavigator.position;
                if (textRange.position != position) {
                    textRange = new TextRange(textRange.start, position, textRange.end);
                    textNavigator.state = new TextNavigator.State.Active(textRange);
                }
            } else if (state instanceof TextNavigator.State.BeforeStart) {
                textRange = textNavigator.firstFrom(0);
            } else {
                if (!(state instanceof TextNavigator.State.AfterEnd)) {
                    throw new IllegalStateCheck();
                }
                textRange = textNavigator.last();
            }
        } else {
            textRange = null;
        }
        this.currentRange = textRange;
        if (textRange == null) {
            return null;
        }
        return toSearchResult(textRange);
    }

    /**
     * Advances and records the new range. Sequential moves, and moves with finder mode off, ask
     * firstFrom for the range starting at the current range's end.
     */
    @Override
    public final SearchNavigator.Result next(boolean sequential) {
        TextNavigator textNavigator = this.navigator;
        TextRange textRange;
        if (textNavigator != null) {
            TextNavigator.State state = textNavigator.state;
            if (state instanceof TextNavigator.State.Active) {
                // Otherwise forwardFinder gives the next boundary after position. The navigator
                // moves there and becomes Active in the enclosing segment, or BeforeStart if no
                // segment encloses it. If there is no boundary, position moves to the text end,
                // the state becomes AfterEnd and null is returned.
                if (!sequential && textNavigator.finderMode.isEnabled()) {
                    WordBoundaryFinder finder = textNavigator.forwardFinder;
                    CharSequence text = textNavigator.text;
                    IntRange found = finder.following(textNavigator.position, text.length(), text);
                    if (found != null) {
                        int i = textNavigator.position = found.start;
                        IntRange enclosing = WordBoundaryFinder.Ranges.enclosing(textNavigator.segmentFinder, textNavigator.text, i);
                        if (enclosing != null) {
                            textRange = new TextRange(enclosing.start, found.start, enclosing.end);
                            textNavigator.state = new TextNavigator.State.Active(textRange);
                        } else {
                            textNavigator.state = TextNavigator.State.BeforeStart.INSTANCE;
                            textRange = null;
                        }
                    } else {
                        textNavigator.position = textNavigator.text.length();
                        textNavigator.state = TextNavigator.State.AfterEnd.INSTANCE;
                        textRange = null;
                    }
                } else {
                    textRange = textNavigator.firstFrom(((TextNavigator.State.Active) state).range.end);
                }
            } else if (!(state instanceof TextNavigator.State.BeforeStart)) {
                if (!(state instanceof TextNavigator.State.AfterEnd)) {
                    throw new IllegalStateCheck();
                }
                textRange = null;
            } else {
                textRange = textNavigator.firstFrom(0);
            }
        } else {
            textRange = null;
        }
        this.currentRange = textRange;
        if (textRange == null) {
            return null;
        }
        return toSearchResult(textRange);
    }

    /**
     * Does nothing for a request with the same id, baseOffset and text as the current one;
     * otherwise it clears state and rebuilds the buffers and the navigator. The source buffer must
     * be prepared first, because the mapped buffer wraps it.
     */
    @Override
    public final void setSearchRequest(SearchSource.SearchRequest<?> searchRequest) {
        SearchSource.SearchRequest<?> searchRequest2 = this.request;
        if ((searchRequest2 != null && searchRequest2.id == searchRequest.id) && searchRequest2.baseOffset == searchRequest.baseOffset && Equality.areEqual(searchRequest2.text, searchRequest.text)) {
            return;
        }
        clear();
        this.request = searchRequest;
        String text = searchRequest.text;
        // Reuse the cached buffers where possible instead of allocating new ones
        TextBuffer source = this.sourceCache;
        if (source instanceof MutableTextBuffer) {
            MutableTextBuffer mutable = (MutableTextBuffer) source;
            mutable.source = text;
            mutable.invalidated = true;
            mutable.mapInvalidated = true;
        } else {
            source = new MutableTextBuffer(text);
        }
        this.sourceCache = source;
        this.sourceBuffer = source;
        // When notifyEvents is set, the event sink sees each buffer as it is prepared and is told
        // once the mapped buffer's text has been read.
        if (searchRequest.notifyEvents) {
            this.eventSink.prepareSource(source);
        }
        TextBuffer bufferWithOffsetMap = this.mappedCache;
        if (bufferWithOffsetMap instanceof MutableTextBuffer) {
            MutableTextBuffer mutable = (MutableTextBuffer) bufferWithOffsetMap;
            mutable.source = source;
            mutable.invalidated = true;
            mutable.mapInvalidated = true;
        } else {
            bufferWithOffsetMap = new MutableTextBuffer(source);
        }
        this.mappedCache = bufferWithOffsetMap;
        this.mappedBuffer = bufferWithOffsetMap;
        if (searchRequest.notifyEvents) {
            this.eventSink.prepareMapped(bufferWithOffsetMap);
        }
        String charSequence = bufferWithOffsetMap.toString();
        if (searchRequest.notifyEvents) {
            this.eventSink.releaseMapped(bufferWithOffsetMap);
        }
        // startOffset is in raw-text coordinates, so it is converted into source offsets and then
        // mapped offsets so that the navigator starts at the matching spot.
        int start = bufferWithOffsetMap.fromSourceOffset(source.fromSourceOffset(searchRequest.startOffset));
        this.navigator = new TextNavigator(charSequence, start, searchRequest.mode, this.textEngine, this.breakIterator, this.boundaryFinder, this.callback);
    }

    /**
     * Lets findWordAt report the last word again.
     */
    @Override
    public final void resetWordRange() {
        this.lastWordRange = null;
    }

    /**
     * Builds a Result for textRange containing the mapped text from position to end, the range
     * itself, the matching source text, start and end in request coordinates, and the request
     * payload. A request must already have been set by setSearchRequest.
     */
    public final SearchNavigator.Result toSearchResult(TextRange textRange) {
        SearchSource.SearchRequest<?> searchRequest = this.request;
        TextBuffer source = this.sourceBuffer;
        TextBuffer mapped = this.mappedBuffer;
        // Each bound is clamped in turn so that every start lies between 0 and its end. bufferEnd
        // stays within the source length and bufferStart within 0..bufferEnd, and the raw-text
        // pair is clamped the same way, keeping start ≤ end in both pairs.
        int bufferEnd = NumberUtils.coerceIn(mapped.toSourceOffset(textRange.end, false), 0, source.length());
        int bufferStart = NumberUtils.coerceIn(mapped.toSourceOffset(textRange.start, true), 0, bufferEnd);
        int textEnd = NumberUtils.coerceIn(source.toSourceOffset(bufferEnd, false), 0, searchRequest.text.length());
        int textStart = NumberUtils.coerceIn(source.toSourceOffset(bufferStart, true), 0, textEnd);
        int offset = searchRequest.baseOffset;
        return new SearchNavigator.Result(mapped.subSequence(textRange.position, textRange.end), textRange, source.subSequence(bufferStart, bufferEnd), textStart + offset, offset + textEnd, searchRequest.payload);
    }

    /**
     * Steps back and records the new range, mirroring next. With finder mode off, it takes the
     * last range before the current range's start. Otherwise backwardFinder gives the preceding
     * boundary; if none is found, position moves to 0 and the state becomes BeforeStart.
     * BeforeStart returns null, and AfterEnd returns the last range.
     */
    @Override
    public final SearchNavigator.Result previous() {
        TextNavigator textNavigator = this.navigator;
        TextRange textRange;
        if (textNavigator != null) {
            TextNavigator.State state = textNavigator.state;
            if (state instanceof TextNavigator.State.Active) {
                if (!textNavigator.finderMode.isEnabled()) {
                    textRange = textNavigator.lastBefore(((TextNavigator.State.Active) state).range.start);
                } else {
                    WordBoundaryFinder finder = textNavigator.backwardFinder;
                    CharSequence text = textNavigator.text;
                    IntRange found = finder.preceding(textNavigator.position, 0, text);
                    if (found != null) {
                        int i = textNavigator.position = found.start;
                        IntRange enclosing = WordBoundaryFinder.Ranges.enclosing(textNavigator.segmentFinder, textNavigator.text, i);
                        if (enclosing != null) {
                            textRange = new TextRange(enclosing.start, found.start, enclosing.end);
                            textNavigator.state = new TextNavigator.State.Active(textRange);
                        } else {
                            textNavigator.state = TextNavigator.State.BeforeStart.INSTANCE;
                            textRange = null;
                        }
                    } else {
                        textNavigator.position = 0;
                        textNavigator.state = TextNavigator.State.BeforeStart.INSTANCE;
                        textRange = null;
                    }
                }
            } else if (!(state instanceof TextNavigator.State.BeforeStart)) {
                if (!(state instanceof TextNavigator.State.AfterEnd)) {
                    throw new IllegalStateCheck();
                }
                textRange = textNavigator.last();
            } else {
                textRange = null;
            }
        } else {
            textRange = null;
        }
        this.currentRange = textRange;
        if (textRange == null) {
            return null;
        }
        return toSearchResult(textRange);
    }
}
