/*
 * Serializes a value by first pulling a converted value from the accessor and then handing it to a
 * delegate serializer. The delegate is fixed at construction, or resolved in create() from the
 * declared or accessor output type, or, when still absent, looked up per value from its runtime
 * class through findSerializer. create() returns this instance when neither the delegate nor the
 * type changes and otherwise a new instance, while onResult forwards the provider's callback to a
 * delegate that also implements ResultCallback7.
 */
package app.core;

public final class AccessorSerializer extends StdSerializerBase<Object> implements Factory2, ResultCallback7 {
    public final ValueConverter<Object, ?> accessor;
    public final ValueType type;
    public final SerializerWriter<Object> serializer;

    public AccessorSerializer(ValueConverter<Object, ?> accessor, ValueType type, SerializerWriter<?> serializer) {
        super(type);
        this.accessor = accessor;
        this.type = type;
        this.serializer = (SerializerWriter<Object>) serializer;
    }

    /**
     * Tries the lookup cache by class, then the shared cache by class, then by the type built from
     * the class, then asks the provider to build one, and last falls back to the unknown
     * serializer; value must be non-null because its class is read first.
     */
    public static SerializerWriter findSerializer(SerializerProvider provider, Object value) {
        Class type = value.getClass();
        SerializerWriter serializer = provider.lookupCache.find(type);
        if (serializer == null) {
            serializer = provider.cache.findByClass(type);
            if (serializer == null) {
                serializer = provider.cache.findByType(provider.config.constructType(type));
                if (serializer == null) {
                    serializer = provider.findSerializerForClass(type);
                    if (serializer == null) {
                        serializer = provider.getUnknownSerializer(type);
                    }
                }
            }
        }
        return serializer;
    }

    @Override
    public final void onResult(SerializerProvider provider) {
        SerializerWriter<Object> ser = serializer;
        if (ser != null && ser instanceof ResultCallback7) {
            ((ResultCallback7)ser).onResult(provider);
        }
    }

    @Override
    public final SerializerWriter<?> create(SerializerProvider provider, AnnotationContext context) {
        SerializerWriter ser = serializer;
        ValueType t = type;
        // Only a missing delegate is resolved here; a general object type leaves it null, so the
        // runtime class of each converted value picks the serializer during serialization.
        if (ser == null) {
            if (t == null) {
                ValueConverter<Object, ?> acc = accessor;
                provider.getTypeFactory();
                t = acc.getOutputType();
            }
            if (!t.isObjectType()) {
                ser = provider.findSerializerIfKnown(t);
            }
        }
        if (ser instanceof Factory2) {
            ser = provider.handlePrimaryContextualization(ser, context);
        }
        // Identity comparison: an unchanged delegate and type reuse this instance instead of
        // building a copy.
        if (ser == serializer && t == type) {
            return this;
        }
        ValueConverter<Object, ?> acc = accessor;
        return new AccessorSerializer(acc, t, ser);
    }

    @Override
    public final boolean isEmpty(SerializerProvider provider, Object value) {
        Object v = accessor.convert();
        SerializerWriter<Object> ser = serializer;
        if (ser == null) {
            return value == null;
        }
        return ser.isEmpty(provider, v);
    }

    @Override
    public final void serialize(Object value, JsonWriter4 gen, SerializerProvider provider) {
        Object v = accessor.convert();
        // A null converted value is written as null without consulting any serializer.
        if (v == null) {
            provider.writeNull(gen);
            return;
        }
        SerializerWriter<Object> ser = serializer;
        (ser == null ? findSerializer(provider, v) : ser).serialize(v, gen, provider);
    }

    @Override
    public final void serializeWithType(Object value, JsonWriter4 gen, SerializerProvider provider, TypeSerializer typeSer) {
        Object v = accessor.convert();
        SerializerWriter<Object> ser = serializer;
        (ser == null ? findSerializer(provider, v) : ser).serializeWithType(v, gen, provider, typeSer);
    }
}
