/*
 * Value object that combines a type context, an optional JSON name, the field type, a writer and a
 * null-safety flag; createBinding builds one from SerializedInfo.
 */
package app.core;

public final class TypeAdapterBinding {
    public final SerializerWriter<Object> adapter;
    public final TypeRef<?> annotation;
    public final TypeContext context;
    public final JsonName name;
    public final boolean nullSafe;

    public TypeAdapterBinding(TypeContext typeContext, JsonName jsonName, TypeRef<?> typeRef, SerializerWriter<?> serializerWriter, boolean nullSafe) {
        this.context = typeContext;
        this.name = jsonName;
        this.annotation = typeRef;
        // Unchecked cast so the writer can be called with any Object value.
        this.adapter = (SerializerWriter<Object>) serializerWriter;
        this.nullSafe = nullSafe;
    }

    public static TypeAdapterBinding createBinding(TypeContext typeContext, SerializedInfo serializedWithInfo, TypeRef<?> fieldType, boolean isTypeNullSafe) {
        StringJsonName none = null;
        String nameValue;
        // A null info or a null name inside it both give a null JSON name.
        if (serializedWithInfo == null) {
            nameValue = null;
        } else {
            nameValue = serializedWithInfo.name;
        }
        StringJsonName jsonName = nameValue != null ? new StringJsonName(nameValue) : none;
        // Bindings created here always have a null adapter.
        return new TypeAdapterBinding(typeContext, jsonName, fieldType, null, isTypeNullSafe);
    }
}
