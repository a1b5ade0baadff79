/*
 * Serializes any object as a JSON string taken from its toString, through the shared INSTANCE. A
 * value counts as empty when it is null or its text is empty. The typed variant surrounds the same
 * string with the type writer's prefix and suffix.
 */
package app.core;

@StandardImpl
public final class ObjectToStringSerializer extends BaseSerializer<Object> {
    public static final ObjectToStringSerializer INSTANCE = new ObjectToStringSerializer();

    public ObjectToStringSerializer() {
        super(Object.class);
    }

    @Override
    public final boolean isEmpty2(ProviderContext serializerProvider, Object obj) {
        return obj == null || obj.toString().isEmpty();
    }

    @Override
    public final void serialize(Object obj, JsonWriter4 jsonWriter4, ProviderContext serializerProvider) {
        // obj must be non-null, since toString is called on it directly.
        jsonWriter4.writeString(obj.toString());
    }

    @Override
    public final void serializeWithType(Object obj, JsonWriter4 jsonWriter4, ProviderContext serializerProvider, TypeIdWriter typeSerializer) {
        typeSerializer.writePrefix(jsonWriter4, obj);
        jsonWriter4.writeString(obj.toString());
        typeSerializer.writeSuffix(jsonWriter4, obj);
    }
}
