/*
 * Serializer that writes its value as a JSON number after casting it to Integer. Typed
 * serialization ignores the type serializer and writes the same plain number.
 */
package app.core;

@WrappersAttributes
public final class IntegerSerializer extends ScalarSerializer<Object> {
    public IntegerSerializer(Class<?> cls) {
        super(cls);
    }

    @Override
    public final void serializeValue(Object obj, JsonWriter4 writer, SerializerProvider provider) {
        // A value that is not an Integer fails this cast with ClassCastException.
        writer.writeNumber((Integer) obj);
    }

    @Override
    public final void serializeWithType(Object obj, JsonWriter4 writer, SerializerProvider provider, TypeSerializer typeSerializer) {
        serializeValue(obj, writer, provider);
    }
}
