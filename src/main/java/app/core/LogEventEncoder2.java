/*
 * Encodes log source metrics as two fields through a shared encoder context. The field descriptors
 * are built once in the static block: logSource with tag 1 and logEventDropped with tag 2. Each
 * carries an unmodifiable map from the FieldTag class to its tag. encode then writes both values
 * through the context, in tag order.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder2 implements ObjectEncoder2 {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();
    public static final FieldInfo logSourceDescriptor;
    public static final FieldInfo logEventDroppedDescriptor;

    static {
        FieldTagImpl fieldTag = new FieldTagImpl(1);
        HashMap hashMap = new HashMap();
        hashMap.put(FieldTag.class, fieldTag);
        // The map is copied before it is wrapped, so later changes to the local map cannot reach
        // the descriptor.
        logSourceDescriptor = new FieldInfo("logSource", Collections.unmodifiableMap(new HashMap(hashMap)));
        FieldTagImpl fieldTag2 = new FieldTagImpl(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(FieldTag.class, fieldTag2);
        logEventDroppedDescriptor = new FieldInfo("logEventDropped", Collections.unmodifiableMap(new HashMap(hashMap2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so a wrong metrics or context type fails with
        // ClassCastException.
        LogSourceMetrics metrics = (LogSourceMetrics) obj;
        EncoderContext2 context = (EncoderContext2) obj2;
        context.add(logSourceDescriptor, metrics.logSource);
        context.add(logEventDroppedDescriptor, metrics.logEventDropped);
    }
}
