/*
 * Singleton encoder that writes a DroppedEvents record as two fields: the dropped-event count
 * under tag 1 and the reason under tag 3.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements ValueEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final EncodedField eventsDroppedCountField;
    public static final EncodedField reasonField;

    static {
        // Each field descriptor carries an unmodifiable copy of a one-entry map from the
        // ProtoField type to its tag. The tag numbers identify the fields in the encoded output,
        // so they must match what readers expect.
        ProtoTag countTag = new ProtoTag(1);
        HashMap countMap = new HashMap<>();
        countMap.put(ProtoField.class, countTag);
        eventsDroppedCountField = new EncodedField("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(countMap)));
        ProtoTag reasonTag = new ProtoTag(3);
        HashMap reasonMap = new HashMap<>();
        reasonMap.put(ProtoField.class, reasonTag);
        reasonField = new EncodedField("reason", Collections.unmodifiableMap(new HashMap<>(reasonMap)));
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        DroppedEvents event = (DroppedEvents) value;
        EncoderContext context = (EncoderContext) target;
        // The count goes through addCount and the reason through addValue, with the count written
        // first.
        context.addCount(LogEventEncoder.eventsDroppedCountField, event.droppedCount);
        context.addValue(LogEventEncoder.reasonField, event.reason);
    }
}
