/*
 * Serializes a java.util.List as a JSON array, or as a bare element when single-element unwrapping
 * applies. Element writing picks one of three paths: a fixed element serializer, a type serializer
 * combined with per-class serializers looked up on the fly, or per-class lookup alone. Serializers
 * found at runtime are cached in the shared _dynamicSerializers map, so later elements of the same
 * class reuse them. Copy constructors and withResolved produce new instances carrying changed
 * property, type-serializer, element-serializer or unwrap settings.
 */
package app.core;

import java.util.List;

@ListAnnotation
public final class ListSerializer extends AsArraySerializerBase {
    public ListSerializer(JavaType elemType, boolean staticTyping, TypeSerializer vts, SerializerWriter<Object> valueSer) {
        super(List.class, elemType, staticTyping, vts, valueSer);
    }

    public ListSerializer(ListSerializer src, BeanProperty prop, TypeSerializer vts, SerializerWriter<?> valueSer, Boolean unwrapSingle) {
        super(src, prop, vts, valueSer, unwrapSingle);
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, Object value) {
        List lst = (List) value;
        // A null list and a list with no elements both count as empty.
        return lst == null || lst.isEmpty();
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        List list = (List) value;
        // Unwrapping needs exactly one element and either an explicit TRUE setting or, when the
        // setting is null, the global feature enabled. For example ["x"] with the feature on is
        // written as "x", while ["x","y"] is still written as ["x","y"].
        if (list.size() == 1 && (this._unwrapSingle == null && provider.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED) || this._unwrapSingle == Boolean.TRUE)) {
            serializeContents(list, gen, provider);
        } else {
            gen.writeStartArray();
            serializeContents(list, gen, provider);
            gen.writeEndArray();
        }
    }

    @Override
    public final ContainerSerializer<?> _withValueTypeSerializer(TypeSerializer vts) {
        // Keeps every setting of this instance and swaps in only the value type serializer.
        return new ListSerializer(this, this._property, vts, this._elementSerializer, this._unwrapSingle);
    }

    @Override
    public final void serializeContents(Object value, JsonGenerator gen, SerializerProvider provider) {
        // Bridges the untyped override to the List overload; a non-List value throws
        // ClassCastException here.
        serializeContents((List) value, gen, provider);
    }

    @Override
    public final AsArraySerializerBase withResolved(BeanProperty property, TypeSerializer vts, SerializerWriter valueSer, Boolean unwrapSingle) {
        return new ListSerializer(this, property, vts, valueSer, unwrapSingle);
    }

    public final void serializeContents(List<?> value, JsonGenerator gen, SerializerProvider provider) {
        SerializerWriter<Object> valueSer = this._elementSerializer;
        // The index is declared outside the loops so that the catch blocks can report which
        // element failed.
        int i = 0;
        // a fixed element serializer is known up front
        if (valueSer != null) {
            int size = value.size();
            if (size != 0) {
                // Fixed-serializer path: each element uses the same serializer, with type
                // information added only when a type serializer is set. Null elements go to the
                // provider's null handler on every path.
                TypeSerializer typeSer = this._valueTypeSerializer;
                for (; i < size; i++) {
                    Object elem = value.get(i);
                    try {
                        if (elem == null) {
                            provider.defaultSerializeNull(gen);
                        } else if (typeSer == null) {
                            valueSer.serialize(elem, gen, provider);
                        } else {
                            valueSer.serializeWithType(elem, gen, provider, typeSer);
                        }
                    } catch (Exception e) {
                        // Wraps the failure together with the list and the failing index i; for
                        // example an error on the third element reports index 2.
                        SerializerExceptions.wrapAndThrow(provider, e, value, i);
                        throw null;
                    }
                }
            }
            return;
        }
        if (this._valueTypeSerializer != null) {
            int size = value.size();
            if (size != 0) {
                try {
                    TypeSerializer typeSer = this._valueTypeSerializer;
                    PropertySerializerMap serializers = this._dynamicSerializers;
                    for (; i < size; i++) {
                        Object elem = value.get(i);
                        if (elem == null) {
                            provider.defaultSerializeNull(gen);
                        } else {
                            Class cc = elem.getClass();
                            // Looks up a cached serializer by the element's runtime class, so a
                            // list holding Integer and String values resolves two separate
                            // serializers.
                            SerializerWriter<Object> serializer = serializers.serializerFor(cc);
                            if (serializer == null) {
                                // When the declared element type has generic parameters, it is
                                // specialized to the runtime class before lookup so those
                                // parameters are kept.
                                if (this._elementType.hasGenericTypes()) {
                                    JavaType specialized = provider.constructSpecializedType(this._elementType, cc);
                                    PropertySerializerMap.SerializerAndMapResult result = serializers.findAndAddSecondarySerializer(this._property, specialized, provider);
                                    PropertySerializerMap newMap = result.map;
                                    if (serializers != newMap) {
                                        // The map is replaced rather than changed in place;
                                        // writing back the new map is what lets later calls reuse
                                        // the added serializer.
                                        this._dynamicSerializers = newMap;
                                    }
                                    serializer = result.serializer;
                                } else {
                                    serializer = _findAndAddDynamic(serializers, cc, provider);
                                }
                                // Refreshes the local reference so that the remaining elements see
                                // any serializer just added.
                                serializers = this._dynamicSerializers;
                            }
                            serializer.serializeWithType(elem, gen, provider, typeSer);
                        }
                    }
                } catch (Exception e) {
                    SerializerExceptions.wrapAndThrow(provider, e, value, i);
                    throw null;
                }
            }
            return;
        }
        // Plain path: neither a fixed serializer nor a type serializer, so elements are written
        // without type information.
        int size = value.size();
        if (size == 0) {
            return;
        }
        try {
            PropertySerializerMap serializers = this._dynamicSerializers;
            for (; i < size; i++) {
                Object elem = value.get(i);
                if (elem == null) {
                    provider.defaultSerializeNull(gen);
                } else {
                    Class cc = elem.getClass();
                    SerializerWriter<Object> serializer = serializers.serializerFor(cc);
                    if (serializer == null) {
                        if (this._elementType.hasGenericTypes()) {
                            JavaType specialized = provider.constructSpecializedType(this._elementType, cc);
                            PropertySerializerMap.SerializerAndMapResult result = serializers.findAndAddSecondarySerializer(this._property, specialized, provider);
                            PropertySerializerMap newMap = result.map;
                            if (serializers != newMap) {
                                this._dynamicSerializers = newMap;
                            }
                            serializer = result.serializer;
                        } else {
                            serializer = _findAndAddDynamic(serializers, cc, provider);
                        }
                        serializers = this._dynamicSerializers;
                    }
                    serializer.serialize(elem, gen, provider);
                }
            }
            return;
        } catch (Exception e) {
            SerializerExceptions.wrapAndThrow(provider, e, value, i);
            throw null;
        }
    }
}
