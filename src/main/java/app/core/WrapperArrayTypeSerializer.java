/*
 * Type serializer that wraps every value in a two-element JSON array whose first element is the
 * type id: scalars become [id, value], objects [id, {...}] and arrays [id, [...]]. Each prefix
 * method opens the outer array, writes the id and, for objects and arrays, opens the inner
 * container. The matching suffix method closes the inner container and then the outer array, so
 * each prefix call must be paired with the suffix of the same shape.
 */
package app.core;

public class WrapperArrayTypeSerializer extends BaseSerializer {
    @Override
    public final void writeEmptyArraySuffix(JsonWriter g, Object value) {
        g.writeEndArray();
        g.writeEndArray();
    }

    @Override
    public void writeObjectSuffix(JsonWriter g, Object value) {
        g.writeEndObject();
        g.writeEndArray();
    }

    @Override
    public final void writeScalarSuffix(JsonWriter g, Object value) {
        // Scalars have no inner container, so only the outer wrapper array is closed.
        g.writeEndArray();
    }

    public WrapperArrayTypeSerializer(Stringifier stringifier, AnnotationContext b) {
        super(stringifier, b);
    }

    @Override
    public TypeSerializer forProperty(AnnotationContext annotationContext) {
        return withIdResolver(annotationContext);
    }

    @Override
    public TypeInfo.Inclusion getTypeInclusion() {
        return TypeInfo.Inclusion.WRAPPER_ARRAY;
    }

    @Override
    public final void writeStartWithId(JsonWriter g, Object value) {
        String strTypeIdFor = typeIdFor(value);
        g.writeStartArray();
        g.writeString(strTypeIdFor);
    }

    @Override
    public void writeObjectPrefixWithId(JsonWriter g, Object value) {
        String strTypeIdFor = typeIdFor(value);
        g.writeStartArray();
        g.writeString(strTypeIdFor);
        g.writeStartObject();
    }

    @Override
    public final void writeArrayPrefixWithId(JsonWriter g, Object value) {
        String strTypeIdFor = typeIdFor(value);
        g.writeStartArray();
        g.writeString(strTypeIdFor);
        g.writeStartArray();
    }

    public WrapperArrayTypeSerializer withIdResolver(AnnotationContext annotationContext) {
        // Returns this serializer when the context is the same instance, otherwise a new one
        // sharing the stringifier but bound to the new context.
        return this.annotationContext == annotationContext ? this : new WrapperArrayTypeSerializer(this.stringifier, annotationContext);
    }

    @Override
    public final void writeCustomPrefix(Object value, JsonWriter g, Class<?> serializationShape) {
        // The id comes from the stringifier for the requested shape instead of from the value's
        // own type id.
        String strSerializeAs = this.stringifier.serializeAs(value, serializationShape);
        g.writeStartArray();
        g.writeString(strSerializeAs);
    }

    @Override
    public final void writeArrayPrefix(JsonWriter g, String typeId) {
        g.writeStartArray();
        g.writeString(typeId);
        g.writeStartArray();
    }

    @Override
    public void writeObjectPrefix(JsonWriter g, String typeId) {
        g.writeStartArray();
        g.writeString(typeId);
        g.writeStartObject();
    }

    @Override
    public void writeSuffixFor(Object value, JsonWriter g, String typeId) {
        // Closing needs no id, so this reuses writeObjectSuffix and emits } and then ].
        writeObjectSuffix(g, value);
    }

    @Override
    public final void writeArraySuffix(Object value, JsonWriter g, String typeId) {
        g.writeEndArray();
        g.writeEndArray();
    }
}
