/*
 * Jackson serializer that writes JSON null for any value it is given.
 */
package app.core;

@JacksonStdImpl
public final class NullSerializer extends StdSerializer<Object> {
    public static final NullSerializer INSTANCE = new NullSerializer();

    public NullSerializer() {
        super(Object.class);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator generator, SerializerProvider serializerProvider) {
        generator.writeNull();
    }

    /**
     * Typed serialization also writes a bare null, with no type id around it.
     */
    @Override
    public final void serializeWithType(Object obj, JsonGenerator generator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) {
        generator.writeNull();
    }
}
