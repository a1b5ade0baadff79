/*
 * Base writer for array-like containers. A subclass writes the elements in serializeContents and
 * builds copies in withResolved, while this class handles per-property setup and type-wrapped
 * output. create builds a property-specific copy from three inputs: the configured element writer,
 * any content writer that annotations name for the property, and any format override for
 * single-element unwrapping. When nothing differs, create returns this instead of a copy. Element
 * writers found at runtime are kept in dynamicSerializers, and resolveAndCacheSerializer swaps in
 * each new map.
 */
package app.core;

public abstract class ArrayWriterBase<T> extends ContainerWriter<T> implements Factory2 {
    /**
     * This map is replaced, never mutated in place. It starts as the shared empty instance, and
     * each lookup stores the map that withSerializer returns.
     */
    public DynamicWriterMap dynamicSerializers;
    public final boolean staticTyping;
    public final ValueType valueType;
    public final TypeWriter valueTypeSerializer;
    public final Boolean unwrapSingleElement;
    public final AnnotationContext property;
    public final SerializerWriter<Object> valueSerializer;

    public abstract void serializeContents(T t, JsonWriter4 jsonWriter4, WriterProvider writerProvider);

    public abstract ArrayWriterBase<T> withResolved(AnnotationContext annotationContext, TypeWriter typeWriter, SerializerWriter<?> serializerWriter, Boolean bool);

    public ArrayWriterBase(Class<?> cls, ValueType valueType, boolean staticTyping, TypeWriter typeWriter, SerializerWriter<Object> serializerWriter) {
        super(cls, 0);
        this.valueType = valueType;
        // A final element type cannot have runtime subtypes, so static typing is forced on. For
        // example, passing false with a final valueType still stores true.
        if (staticTyping || (valueType != null && valueType.isFinalType())) {
            staticTyping = true;
        }
        this.staticTyping = staticTyping;
        this.valueTypeSerializer = typeWriter;
        this.property = null;
        this.valueSerializer = serializerWriter;
        this.dynamicSerializers = DynamicWriterMap.Empty.INSTANCE;
        this.unwrapSingleElement = null;
    }

    /**
     * Copies for contextualization: the type and static flag come from base, while the property,
     * writers and unwrap flag are replaced and the writer cache starts empty.
     */
    public ArrayWriterBase(ArrayWriterBase<?> base, AnnotationContext annotationContext, TypeWriter typeWriter, SerializerWriter<?> serializerWriter, Boolean bool) {
        super(base);
        this.valueType = base.valueType;
        this.staticTyping = base.staticTyping;
        this.valueTypeSerializer = typeWriter;
        this.property = annotationContext;
        this.valueSerializer = (SerializerWriter<Object>) serializerWriter;
        this.dynamicSerializers = DynamicWriterMap.Empty.INSTANCE;
        this.unwrapSingleElement = bool;
    }

    /**
     * Builds the writer for one property. The type writer is narrowed to the property, and a
     * content writer named by annotations on the member takes priority over valueSerializer. When
     * no writer is found at all, a statically typed element type other than Object is looked up
     * directly.
     */
    @Override
    public final SerializerWriter<?> create(WriterProvider writerProvider, AnnotationContext annotationContext) {
        TypeWriter typeWriter = this.valueTypeSerializer;
        if (typeWriter != null) {
            typeWriter = typeWriter.forProperty(annotationContext);
        }
        Boolean unwrap = null;
        SerializerWriter contentWriter;
        if (annotationContext != null) {
            AnnotationReader annotationReader = writerProvider.getAnnotationReader();
            MemberInfo member = annotationContext.getPropertyName();
            if (member != null) {
                Object found = annotationReader.findContentWriter(member);
                if (found != null) {
                    contentWriter = writerProvider.createSerializer(found);
                } else {
                    contentWriter = null;
                }
            } else {
                contentWriter = null;
            }
        } else {
            contentWriter = null;
        }
        FormatSettings.Value format = WriterSupport.findFormatOverrides(annotationContext, writerProvider, handledType);
        if (format != null) {
            unwrap = format.getFeature(FormatSettings.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        }
        // The annotation-declared writer is passed when present, otherwise the configured one. A
        // null result leads to the static-type lookup below.
        SerializerWriter resolved = WriterSupport.findConvertingWriter(writerProvider, annotationContext, contentWriter == null ? this.valueSerializer : contentWriter);
        if (resolved == null) {
            ValueType type = this.valueType;
            if (type != null && this.staticTyping && !type.isObjectType()) {
                resolved = writerProvider.findSerializerWithContext(this.valueType, annotationContext);
            }
        } else {
            resolved = writerProvider.handlePrimaryContextualization(resolved, annotationContext);
        }
        // These are identity comparisons. If every resolved piece is the same object as before,
        // this instance is reused, so a property without overrides gets no new writer. Otherwise
        // withResolved builds a copy.
        return (resolved == this.valueSerializer && annotationContext == this.property && typeWriter == this.valueTypeSerializer && this.unwrapSingleElement == unwrap) ? this : withResolved(annotationContext, typeWriter, resolved, unwrap);
    }

    @Override
    public final void serializeWithType(T t, JsonWriter4 jsonWriter4, WriterProvider writerProvider, TypeWriter typeWriter) {
        // Type information wraps the contents: first the prefix, then the value is recorded on the
        // writer and the subclass writes the elements, then the suffix.
        typeWriter.writeTypePrefix(jsonWriter4, t);
        jsonWriter4.setCurrentValue(t);
        serializeContents(t, jsonWriter4, writerProvider);
        typeWriter.writeTypeSuffix(jsonWriter4, t);
    }

    /**
     * Looks up an element writer for a runtime class without going through the provider cache.
     * dynamicSerializers is replaced only when withSerializer returned a different map, and the
     * found writer is returned either way.
     */
    public final SerializerWriter<Object> resolveAndCacheSerializer(DynamicWriterMap map, Class<?> cls, WriterProvider writerProvider) {
        SerializerWriter<Object> found = writerProvider.findSerializerForClassUncached(cls, this.property);
        DynamicWriterMap updated = map.withSerializer(cls, found);
        if (map != updated) {
            this.dynamicSerializers = updated;
        }
        return found;
    }
}
