/*
 * Declares a store that reads Serializable values by string key, can be flushed and reset, and
 * serializes a list of text segments into one string.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public interface ValueStore {
    void flush();

    Serializable readValue(String str);

    void reset();

    String serializeSegments(List<? extends SegmentedText.Segment> segments);
}
