/*
 * Serializer base whose typed serialization ignores the type serializer and calls serialize
 * directly. The no-argument constructor passes Boolean.class to the superclass, and the int one
 * passes String.class.
 */
package app.core;

public abstract class ScalarSerializer<T> extends TypedSerializer<T> {
    public ScalarSerializer() {
        super((Class) Boolean.class);
    }

    public ScalarSerializer(int dummy) {
        super(String.class, 0);
    }

    @Override
    public final void serializeWithType(T value, JsonWriter4 g, SerializerProvider provider, TypeSerializer typeSer) {
        serialize(value, g, provider);
    }
}
