/*
 * Writes polymorphic values wrapped in a single-field JSON object whose field name is the type id,
 * for example {"Point":{"x":1}} or {"Point":[1,2]}. Each prefix method opens the outer object and
 * names the field. The matching suffix closes what its prefix opened, so every prefix call must be
 * paired with a suffix of the same kind.
 */
package app.core;

public final class WrapperObjectTypeSerializer extends TypeWriterBase {
    public WrapperObjectTypeSerializer(TypeIdProvider idProvider, PropertyHandle property) {
        super(idProvider, property);
    }

    @Override
    public final TypeWriter withProperty(PropertyHandle property) {
        // Compares by reference: the same property reuses this instance, and any other property
        // gets a new serializer sharing the id provider.
        return this.property == property ? this : new WrapperObjectTypeSerializer(this.idProvider, property);
    }

    @Override
    public final TypeInfoSpec.Inclusion inclusion() {
        return TypeInfoSpec.Inclusion.WRAPPER_OBJECT;
    }

    @Override
    public final void writeArrayPrefixWithId(JsonWriter4 jsonWriter4, String str) {
        // The with-id variants use the given id as it is, without the null substitution applied
        // further down.
        jsonWriter4.beginObject();
        jsonWriter4.name(str);
        jsonWriter4.beginArray();
    }

    @Override
    public final void writeObjectPrefixWithId(JsonWriter4 jsonWriter4, String str) {
        jsonWriter4.beginObject();
        jsonWriter4.name(str);
        jsonWriter4.beginObject();
    }

    @Override
    public final void writeArraySuffixWithId(Object obj, JsonWriter4 jsonWriter4, String str) {
        // Closes the value array and then the wrapper object, in reverse of the prefix.
        jsonWriter4.endArray();
        jsonWriter4.endObject();
    }

    @Override
    public final void writeObjectSuffixWithId(Object obj, JsonWriter4 jsonWriter4, String str) {
        jsonWriter4.endObject();
        jsonWriter4.endObject();
    }

    @Override
    public final void writeArrayPrefix(JsonWriter4 jsonWriter4, Object obj) {
        String typeId = typeIdOf(obj);
        jsonWriter4.beginObject();
        // A null type id is written as an empty field name, so the wrapper object still has a key.
        if (typeId == null) {
            typeId = "";
        }
        jsonWriter4.name(typeId);
        jsonWriter4.beginArray();
    }

    @Override
    public final void writeObjectPrefix(JsonWriter4 jsonWriter4, Object obj) {
        String typeId = typeIdOf(obj);
        jsonWriter4.beginObject();
        if (typeId == null) {
            typeId = "";
        }
        jsonWriter4.name(typeId);
        jsonWriter4.beginObject();
    }

    @Override
    public final void writeScalarPrefixForType(Object obj, JsonWriter4 jsonWriter4, Class<?> cls) {
        // Here the id comes from the provider with the explicit class, not from typeIdOf.
        String typeId = this.idProvider.typeIdFor(obj, cls);
        jsonWriter4.beginObject();
        if (typeId == null) {
            typeId = "";
        }
        // No inner container is opened for scalars; the value itself becomes the field's value, as
        // in {"Id":42}.
        jsonWriter4.name(typeId);
    }

    @Override
    public final void writeScalarPrefix(JsonWriter4 jsonWriter4, Object obj) {
        String typeId = typeIdOf(obj);
        jsonWriter4.beginObject();
        if (typeId == null) {
            typeId = "";
        }
        jsonWriter4.name(typeId);
    }

    @Override
    public final void writeArraySuffix(JsonWriter4 jsonWriter4, Object obj) {
        jsonWriter4.endArray();
        jsonWriter4.endObject();
    }

    @Override
    public final void writeObjectSuffix(JsonWriter4 jsonWriter4, Object obj) {
        jsonWriter4.endObject();
        jsonWriter4.endObject();
    }

    @Override
    public final void writeScalarSuffix(JsonWriter4 jsonWriter4, Object obj) {
        // Only the wrapper object was opened for a scalar, so one endObject balances it.
        jsonWriter4.endObject();
    }
}
