/*
 * Descriptor of a map type: raw class, bindings, supertypes, key and value types, two handlers and
 * a static-typing flag. Each with-method and refine returns either this or a new instance that
 * copies the fields it does not change. withKeyType, withContentType and withStaticTyping return
 * this when nothing would change. withContentTypeHandler changes the value type's handler rather
 * than this map's own.
 */
package app.core;

public final class MapJavaType extends MapLikeJavaType
{
    public MapJavaType(Class<?> cls, TypeBindingSet bg, TypeDescriptor superClass, TypeDescriptor[] superInts,
                       TypeDescriptor keyT, TypeDescriptor valueT, Object valueHandler, Object typeHandler, boolean asStatic) {
        super(cls, bg, superClass, superInts, keyT, valueT, valueHandler, typeHandler, asStatic);
    }

    @Override
    public final TypeDescriptor withTypeHandler(Object h) {
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, valueType, valueHandler, h, asStatic);
    }

    @Override
    public final TypeDescriptor withValueHandler(Object h) {
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, valueType, h, typeHandler, asStatic);
    }

    @Override
    public final MapLikeJavaType withKeyType(TypeDescriptor keyT) {
        // Identity comparison: an equal but distinct key descriptor still yields a new instance.
        return (keyT == keyType) ? this : new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyT, valueType, valueHandler, typeHandler, asStatic);
    }

    @Override
    public final MapLikeJavaType withMapTypeHandler(Object h) {
        // Builds the same result as withTypeHandler, typed as MapLikeJavaType.
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, valueType, valueHandler, h, asStatic);
    }

    @Override
    public final MapLikeJavaType withMapValueHandler(Object h) {
        // Builds the same result as withValueHandler, typed as MapLikeJavaType.
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, valueType, h, typeHandler, asStatic);
    }

    @Override
    public final TypeDescriptor refine(Class<?> subclass, TypeBindingSet bindings, TypeDescriptor superClass, TypeDescriptor[] superInterfaces) {
        // Only the class, bindings and supertypes come from the arguments; key, value, handlers
        // and the flag are kept.
        return new MapJavaType(subclass, bindings, superClass, superInterfaces, keyType, valueType, valueHandler, typeHandler, asStatic);
    }

    @Override
    public final TypeDescriptor withContentType(TypeDescriptor contentType) {
        if (valueType == contentType) {
            return this;
        }
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, contentType, valueHandler, typeHandler, asStatic);
    }

    @Override
    public final MapJavaType withContentTypeHandler(TypeHandlerRef h) {
        // The handler goes onto the value type, and typeHandler is left unchanged.
        return new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType, valueType.withTypeHandler(h), valueHandler, typeHandler, asStatic);
    }

    @Override
    public final MapJavaType withStaticTyping() {
        // Key and value types are made static too, so the flag also holds for the nested types.
        return asStatic ? this : new MapJavaType(rawClass, bindings, superClass, superInterfaces, keyType.withStaticTyping(), valueType.withStaticTyping(), valueHandler, typeHandler, true);
    }

    @Override
    public final String toString() {
        // Produces, for example, "[map type; class java.util.HashMap, K -> V]", where K and V are
        // the key and value types' toString results.
        StringBuilder sb = new StringBuilder(40);
        sb.append("[map type; class ").append(rawClass.getName());
        sb.append(", ").append(keyType);
        sb.append(" -> ").append(valueType);
        sb.append("]");
        return sb.toString();
    }
}
