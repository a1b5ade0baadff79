/*
 * Creates a SerializerWriter from a serializer provider and its options.
 */
package app.core;

public interface Factory2 {
    SerializerWriter<?> create(SerializerProvider p0, SerializerOptions p1);
}
