/*
 * Writes any value as a JSON string made from its toString.
 */
package app.core;

public final class ToStringSerializer<T> extends BaseSerializer<T>
{
    public ToStringSerializer(final Class<?> clazz) {
        super(clazz, 0);
    }
    
    @Override
    public final void serialize(final T t, final JsonWriter4 jsonWriter4, final SerializerProvider serializerProvider) {
        jsonWriter4.writeString(t.toString());
    }
    
    @Override
    public final void serializeWithType(final T t, final JsonWriter4 jsonWriter4, final SerializerProvider serializerProvider, final TypeSerializer typeSerializer) {
        // Writes the type prefix, then the same string as serialize, then the suffix. The prefix
        // must come before the value and the suffix after it.
        typeSerializer.writeTypePrefix(jsonWriter4, t);
        jsonWriter4.writeString(t.toString());
        typeSerializer.writeTypeSuffix(jsonWriter4, t);
    }
}
