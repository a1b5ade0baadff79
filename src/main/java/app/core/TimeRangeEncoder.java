/*
 * Encodes a TimeRange as two fields, startMs and endMs, whose descriptors are tagged 1 and 2
 * through a ProtoTag annotation.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {
        TimedAnnotation annotation = new TimedAnnotation(1);
        // Each descriptor receives an unmodifiable copy of its annotation map, so later changes to
        // the temporary map cannot affect it.
        HashMap map = new HashMap<>();
        map.put(ProtoTag.class, annotation);
        startMsDescriptor = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(map)));
        TimedAnnotation endAnnotation = new TimedAnnotation(2);
        HashMap endMap = new HashMap<>();
        endMap.put(ProtoTag.class, endAnnotation);
        endMsDescriptor = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endMap)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        TimeRange range = (TimeRange) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        // Start is written before end, each under its own tagged descriptor.
        ctx.add(startMsDescriptor, range.start);
        ctx.add(endMsDescriptor, range.end);
    }
}
