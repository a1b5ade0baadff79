/*
 * Serializer for any Iterable that writes its elements inside an array, or bare when
 * single-element unwrapping applies. Element serializers are either fixed or looked up by each
 * element's runtime class. An optional type serializer adds type information. withResolved and
 * createContextual return configured copies instead of changing this one.
 */
package app.core;

import java.util.Iterator;

@StdImpl
public final class IterableSerializer extends ArraySerializerBase {
    public IterableSerializer(ValueType elemType, boolean staticTyping, TypeSerializer vts) {
        super(Iterable.class, elemType, staticTyping, vts, null);
    }

    public IterableSerializer(IterableSerializer src, AnnotationContext property, TypeSerializer vts, SerializerWriter<?> elementSerializer, Boolean unwrapSingle) {
        super(src, property, vts, elementSerializer, unwrapSingle);
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializers, Object value) {
        Iterable<?> valueArray = (Iterable) value;
        return valueArray == null || !valueArray.iterator().hasNext();
    }

    @Override
    public final void serialize(Object value01, JsonWriter4 g, SerializerProvider provider) {
        boolean isUnwrapped;
        Iterable<?> valueArray = (Iterable) value01;
        // Unwrapping applies when the per-property setting is unset and the provider option is on,
        // or when the setting is explicitly TRUE. An explicit FALSE always keeps the array.
        if ((this.unwrapSingleElement == null && provider.isEnabled(SerializationOption.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) || this.unwrapSingleElement == Boolean.TRUE) {
            if (valueArray == null) {
                isUnwrapped = false;
            } else {
                Iterator<?> it = valueArray.iterator();
                // Exactly one element is required: [x] unwraps, while [] and [x, y] keep the
                // brackets, because hasNext is checked again after one next.
                isUnwrapped = false;
                if (it.hasNext()) {
                    it.next();
                    isUnwrapped = !it.hasNext();
                }
            }
            if (isUnwrapped) {
                // A single unwrapped element is written with no array start or end.
                serializeContents(valueArray, g, provider);
                return;
            }
        }
        g.writeStartArray();
        serializeContents(valueArray, g, provider);
        g.writeEndArray();
    }

    @Override
    public final void serializeContents(Object value, JsonWriter4 jgen, SerializerProvider provider) {
        // Bridges the base's untyped contract to the Iterable overload below.
        serializeContents((Iterable<?>) value, jgen, provider);
    }

    @Override
    public final ArraySerializerBase withResolved(AnnotationContext property, TypeSerializer vts, SerializerWriter elementSerializer, Boolean unwrapSingle) {
        return new IterableSerializer(this, property, vts, elementSerializer, unwrapSingle);
    }

    @Override
    public final ContainerWriter<?> createContextual(TypeSerializer tse) {
        // Keeps the same property, element serializer and unwrap setting; only the type serializer
        // is replaced.
        return new IterableSerializer(this, this.property, tse, this.valueSerializer, this.unwrapSingleElement);
    }

    /**
     * value must be non-null, since its iterator is taken at once. Null elements go through
     * provider.writeNull.
     */
    public final void serializeContents(Iterable<?> value, JsonWriter4 jgen, SerializerProvider provider) {
        Iterator<?> it = value.iterator();
        if (it.hasNext()) {
            TypeSerializer typeSer = this.valueTypeSerializer;
            SerializerWriter<Object> cachedSerializer = null;
            Class<?> cachedClass = null;
            do {
                Object elem = it.next();
                if (elem == null) {
                    provider.writeNull(jgen);
                } else {
                    SerializerWriter<Object> serializer = this.valueSerializer;
                    if (serializer == null) {
                        Class<?> cc = elem.getClass();
                        // Only the last element class is cached, so alternating classes such as A,
                        // B, A look up a serializer three times.
                        if (cc != cachedClass) {
                            cachedSerializer = provider.findSerializerForClassUncached(cc, this.property);
                            cachedClass = cc;
                        }
                        serializer = cachedSerializer;
                    }
                    // With a type serializer each element is written with type information;
                    // without one it is written plainly.
                    if (typeSer == null) {
                        serializer.serialize(elem, jgen, provider);
                    } else {
                        serializer.serializeWithType(elem, jgen, provider, typeSer);
                    }
                }
            } while (it.hasNext());
        }
    }
}
