/*
 * Serializes a bean as a JSON object by writing its fields between start and end markers, or hands
 * the whole value to a type-adapter binding when one is set. Constructors either derive a copy
 * from an existing serializer, adding ignored properties or an adapter binding plus filter id, or
 * build one from a bean type and its serializer arrays. Each with* method returns a new instance
 * built from this one rather than changing it.
 */
package app.core;

import java.util.Set;

public final class BeanSerializer extends AbstractBeanSerializer {
    public BeanSerializer(AbstractBeanSerializer base, Set<String> set) {
        super(base, set);
    }

    public BeanSerializer(AbstractBeanSerializer base, TypeAdapterBinding typeAdapterBinding, Object obj) {
        super(base, typeAdapterBinding, obj);
    }

    public BeanSerializer(BeanType beanType, RequestState requestState, Serializer[] serializers, Serializer[] filteredSerializers) {
        super(beanType, requestState, serializers, filteredSerializers);
    }

    @Override
    public final void serialize(Object obj, JsonWriter4 jsonWriter4, SerializerProvider serializerProvider) {
        // With an adapter binding the value is first recorded as the writer's current value, and
        // no start or end object markers are written by this method.
        if (this.adapterBinding != null) {
            jsonWriter4.setCurrentValue(obj);
            serializeWithAdapterBinding(obj, jsonWriter4, serializerProvider, true);
            return;
        }
        jsonWriter4.writeStartObject(obj);
        if (this.filterId != null) {
            resolvePropertyFilter(serializerProvider);
            // filtered serialization is not supported on this path
            throw null;
        }
        serializeFields(obj, jsonWriter4, serializerProvider);
        jsonWriter4.writeEndObject();
    }

    @Override
    public final SerializerWriter<Object> unwrappingSerializer(StringTransformer stringTransformer) {
        return new TransformedBeanSerializer(this, stringTransformer);
    }

    @Override
    public final AbstractBeanSerializer toCompactSerializer() {
        // Returns this when any of the adapter binding, any-getter or filter id is set; only a
        // serializer with all three null is wrapped in a CompactBeanSerializer.
        return ((this.adapterBinding == null && this.anyGetter == null && this.filterId == null) ? false : true) ? this : new CompactBeanSerializer(this);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("BeanSerializer for ").append(this.handledType.getName()).toString();
    }

    @Override
    public final AbstractBeanSerializer withFilterId(Object obj) {
        // The new instance keeps the current adapter binding and takes the given filter id;
        // withAdapterBinding below does the reverse, keeping the filter id.
        return new BeanSerializer(this, this.adapterBinding, obj);
    }

    @Override
    public final AbstractBeanSerializer withIgnoredProperties(Set<String> set) {
        return new BeanSerializer(this, set);
    }

    @Override
    public final AbstractBeanSerializer withAdapterBinding(TypeAdapterBinding typeAdapterBinding) {
        return new BeanSerializer(this, typeAdapterBinding, this.filterId);
    }
}
