/*
 * Encodes a StorageMetrics object as two fields through an EncoderContext, using a stateless
 * singleton. The descriptors are built once at class load, and each pairs a field name with a
 * protobuf tag.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheStatsEncoder implements ObjectEncoder {
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {
        // Each annotation map is copied and wrapped unmodifiable, so later changes to the
        // temporary map cannot reach the descriptor; tags 1 and 2 fix the wire field numbers.
        ProtobufTagImpl currentCacheSizeTag = new ProtobufTagImpl(1);
        HashMap map = new HashMap<>();
        map.put(ProtobufAnnotation.class, currentCacheSizeTag);
        currentCacheSizeDescriptor = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(map)));
        ProtobufTagImpl maxCacheSizeTag = new ProtobufTagImpl(2);
        HashMap map2 = new HashMap<>();
        map2.put(ProtobufAnnotation.class, maxCacheSizeTag);
        maxCacheSizeDescriptor = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(map2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetrics metrics = (StorageMetrics) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Fields are added in tag order; an argument that is not a StorageMetrics fails the cast.
        context.add(currentCacheSizeDescriptor, metrics.currentCacheSizeBytes);
        context.add(maxCacheSizeDescriptor, metrics.maxCacheSizeBytes);
    }
}
