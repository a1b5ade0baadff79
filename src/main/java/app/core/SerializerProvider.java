/*
 * Finds, builds and caches value and key serializers for JSON-style output, and reports mapping
 * errors. A lookup first asks lookupCache, a read-only SerializerLookup snapshot of the shared
 * ProviderRegistry2 store, then the registry, then the factory. Every newly stored serializer
 * clears the snapshot so that the next provider built rebuilds it. Store writes, snapshot resets
 * and factory creation all run under the registry's monitor, which is shared by every provider
 * copied from the same source. Found serializers that implement Factory2 are turned into
 * property-specific instances by the contextualization helpers.
 */
package app.core;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SerializerProvider extends MapperContext {
    /**
     * Shared serializer that starts as the null-value serializer; the copying constructor also
     * compares against its identity to set isDefaultKeySerializer.
     */
    public static final FailingSerializer defaultNullSerializer = new FailingSerializer();
    public final SerializerConfig config;
    /**
     * When true, writeNull writes a plain JSON null instead of calling defaultKeySerializer.
     */
    public final boolean isDefaultKeySerializer;
    /**
     * Snapshot fixed at construction; later registry writes reset the shared snapshot but do not
     * replace this field.
     */
    public final SerializerLookup lookupCache;
    public final ProviderFactory7 factory;
    public final Class<?> rawType;
    public final ProviderRegistry2 cache;
    /**
     * Per-provider attribute map that setAttributeFlag replaces or updates.
     */
    public transient ImmutableMaps attributes;
    /**
     * Cloned lazily by getDateFormat, so this provider never formats with the config's shared
     * instance.
     */
    public DateFormat dateFormat;
    public SerializerWriter<Object> defaultKeySerializer;
    public SerializerWriter<Object> nullValueSerializer;
    public SerializerWriter<Object> defaultRootSerializer = unknownSerializer;
    public SerializerWriter<Object> cachedRootSerializer;
    public static final UnknownSerializer unknownSerializer = new UnknownSerializer();

    /**
     * Builds an instance with no config, factory or lookup and with a fresh empty registry;
     * methods that read config, factory or lookupCache throw NullPointerException on such an
     * instance.
     */
    public SerializerProvider() {
        this.defaultKeySerializer = NullSerializer.INSTANCE;
        this.nullValueSerializer = defaultNullSerializer;
        this.isDefaultKeySerializer = true;
        this.config = null;
        this.factory = null;
        this.cache = new ProviderRegistry2(0);
        this.lookupCache = null;
        this.rawType = null;
        this.attributes = null;
    }

    /**
     * Copies the serializer defaults and the shared registry from source, takes the view and
     * attributes from the config, and then obtains the lookup snapshot.
     */
    public SerializerProvider(DefaultSerializerProvider.Impl source, SerializerConfig serializerConfig, ConfiguredSerializerFactory serializerFactory) {
        this.defaultKeySerializer = NullSerializer.INSTANCE;
        FailingSerializer defaultNullSerializer2 = defaultNullSerializer;
        this.nullValueSerializer = defaultNullSerializer2;
        this.config = serializerConfig;
        this.factory = serializerFactory;
        this.cache = source.cache;
        this.defaultRootSerializer = source.defaultRootSerializer;
        this.cachedRootSerializer = source.cachedRootSerializer;
        this.defaultKeySerializer = source.defaultKeySerializer;
        this.nullValueSerializer = source.nullValueSerializer;
        // True only when the copied key serializer is the same object as the shared
        // FailingSerializer.
        this.isDefaultKeySerializer = this.defaultKeySerializer == defaultNullSerializer2;
        this.rawType = serializerConfig.activeView;
        this.attributes = serializerConfig.attributes;
        // Uses double-checked creation: the snapshot is read without locking, and only when it is
        // empty is one built from the store under the registry lock. The snapshot is re-read under
        // the lock, so two threads racing here build it only once.
        SerializerLookup lookup = (SerializerLookup) ((AtomicReference) this.cache.snapshot).get();
        if (lookup == null) {
            ProviderRegistry2 providerRegistry2 = this.cache;
            synchronized (providerRegistry2) {
                lookup = (SerializerLookup) ((AtomicReference) providerRegistry2.snapshot).get();
                if (lookup == null) {
                    HashMap hashMap = (HashMap) providerRegistry2.store;
                    lookup = new SerializerLookup(hashMap);
                    ((AtomicReference) providerRegistry2.snapshot).set(lookup);
                }
            }
        }
        this.lookupCache = lookup;
    }

    public abstract SerializerWriter serializerInstance(Object obj);

    /**
     * Sets or clears the flag under ATTRIBUTE_KEY in the overlay of the attribute map. A null
     * argument when the base map lacks the key only drops any overlay entry. When the base map
     * does have the key, the overlay stores ABSENT to mask it.
     */
    public final void setAttributeFlag(Boolean bool) {
        Object value = bool;
        ImmutableMaps.SerializedMap serializedMap = (ImmutableMaps.SerializedMap) this.attributes;
        Object obj = StandardKeySerializer.ATTRIBUTE_KEY;
        if (bool == null) {
            if (!serializedMap.map.containsKey(obj)) {
                Map<Object, Object> map = serializedMap.cache;
                if (map != null && map.containsKey(obj)) {
                    serializedMap.cache.remove(obj);
                }
                this.attributes = serializedMap;
                return;
            }
            value = ImmutableMaps.SerializedMap.ABSENT;
        }
        Map<Object, Object> map2 = serializedMap.cache;
        // If there is no overlay yet, a new SerializedMap is created that shares the base map and
        // has a one-entry overlay; an existing overlay is changed in place.
        if (map2 == null) {
            HashMap hashMap = new HashMap();
            hashMap.put(obj, value == null ? ImmutableMaps.SerializedMap.ABSENT : value);
            serializedMap = new ImmutableMaps.SerializedMap(serializedMap.map, hashMap);
        } else {
            map2.put(obj, value);
        }
        this.attributes = serializedMap;
    }

    @Override
    public final MapperConfigBase getConfig() {
        return this.config;
    }

    /**
     * Builds a serializer for a raw class, registers it under both the class key and the
     * constructed type key, and returns it; a null result is returned without being stored.
     */
    public final SerializerWriter<Object> findSerializerForClass(Class<?> cls) {
        SerializerConfig serializerConfig = this.config;
        ValueType type = serializerConfig.constructType(cls);
        SerializerWriter<Object> createSerializerForType;
        try {
            createSerializerForType = createSerializerForType(type);
        } catch (IllegalArgumentException e) {
            // reportMappingProblem always throws, so the next line is never reached.
            reportMappingProblem(e, e.getMessage());
            throw null;
        }
        if (createSerializerForType != null) {
            ProviderRegistry2 providerRegistry2 = this.cache;
            synchronized (providerRegistry2) {
                Object put = ((HashMap) providerRegistry2.store).put(new TypeKey(cls, false), createSerializerForType);
                Object put2 = ((HashMap) providerRegistry2.store).put(new TypeKey(type, false), createSerializerForType);
                // A null from put means that key was new, so the snapshot is cleared and the next
                // provider built rebuilds it with the new entry.
                if (put == null || put2 == null) {
                    ((AtomicReference) providerRegistry2.snapshot).set(null);
                }
                // A serializer that implements ResultCallback7 receives this provider through
                // onResult while the lock is still held, before the serializer is returned.
                if (createSerializerForType instanceof ResultCallback7) {
                    ((ResultCallback7) createSerializerForType).onResult(this);
                }
            }
        }
        return createSerializerForType;
    }

    /**
     * Works like findSerializerForClass but stores the result only under the given type's key.
     */
    public final SerializerWriter<Object> findSerializerForType(ValueType type) {
        SerializerWriter<Object> createSerializerForType;
        try {
            createSerializerForType = createSerializerForType(type);
        } catch (IllegalArgumentException e) {
            reportMappingProblem(e, e.getMessage());
            throw null;
        }
        if (createSerializerForType != null) {
            ProviderRegistry2 providerRegistry2 = this.cache;
            synchronized (providerRegistry2) {
                if (((HashMap) providerRegistry2.store).put(new TypeKey(type, false), createSerializerForType) == null) {
                    ((AtomicReference) providerRegistry2.snapshot).set(null);
                }
                if (createSerializerForType instanceof ResultCallback7) {
                    ((ResultCallback7) createSerializerForType).onResult(this);
                }
            }
        }
        return createSerializerForType;
    }

    /**
     * Factory creation runs under the registry lock, so construction is serialized across all
     * providers that share the registry.
     */
    public final SerializerWriter<Object> createSerializerForType(ValueType type) {
        SerializerWriter<Object> createStateHolder;
        ProviderRegistry2 providerRegistry2 = this.cache;
        synchronized (providerRegistry2) {
            createStateHolder = this.factory.createStateHolder(this, type);
        }
        return createStateHolder;
    }

    /**
     * Clones once per provider; DateFormat is not thread-safe, so the config's instance is never
     * used directly.
     */
    public final DateFormat getDateFormat() {
        DateFormat dateFormat = this.dateFormat;
        if (dateFormat != null) {
            return dateFormat;
        }
        DateFormat dateFormat2 = (DateFormat) this.config.baseSettings.dateFormat.clone();
        this.dateFormat = dateFormat2;
        return dateFormat2;
    }

    /**
     * Writes a date as a field name. With timestamps enabled it writes epoch milliseconds, so
     * Date(0) becomes "0"; otherwise it writes the formatted string.
     */
    public final void writeDate(Date date, JsonWriter4 generator) {
        String format;
        if (isEnabled(WriteFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
            format = String.valueOf(date.getTime());
        } else {
            format = getDateFormat().format(date);
        }
        generator.writeFieldName(format);
    }

    public final void writeNull(JsonWriter4 generator) {
        if (this.isDefaultKeySerializer) {
            generator.writeNull();
        } else {
            this.defaultKeySerializer.serialize(null, generator, this);
        }
    }

    /**
     * Resolves a key serializer. It uses cachedRootSerializer if set; otherwise a standard key
     * serializer for the raw class; otherwise one built on the type's value accessor; otherwise a
     * dynamic, enum or default key serializer chosen by the kind of class. The result is passed to
     * onResult and then contextualized for the property.
     */
    public final SerializerWriter<Object> findPropertySerializer(ValueType type, PropertyInfo property) {
        ProviderFactory7 providerFactory7 = this.factory;
        SerializerConfig serializerConfig = this.config;
        SerializerWriter serializerWriter = this.cachedRootSerializer;
        StandardSerializerFactory standardFactory = (StandardSerializerFactory) providerFactory7;
        // getClass here only throws NullPointerException when the reference is null; its result is
        // not used.
        standardFactory.getClass();
        serializerConfig.introspectClassAnnotations(type.rawClass);
        standardFactory.factoryConfig.getClass();
        if (serializerWriter == null) {
            serializerWriter = KeySerializers.forType(type.rawClass, false);
            if (serializerWriter == null) {
                AnnotatedMethodRef accessor = serializerConfig.introspect(type).findValueAccessor();
                if (accessor != null) {
                    StandardKeySerializer keySerializer = KeySerializers.forType(accessor.method.getReturnType(), true);
                    Method method = accessor.method;
                    // The accessor method is made accessible only when the config allows
                    // overriding access modifiers.
                    if (serializerConfig.canOverrideAccessModifiers()) {
                        ClassUtils.checkAndFixAccess(method, serializerConfig.hasMapperFeature(MapperOption.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
                    }
                    serializerWriter = new ValueAccessorSerializer(accessor, keySerializer);
                } else {
                    Class<?> cls = type.rawClass;
                    if (cls != null) {
                        // Enum.class itself gets a dynamic key serializer, while a concrete enum
                        // type gets one built from its EnumValues.
                        if (cls == Enum.class) {
                            serializerWriter = new KeySerializers.Dynamic();
                        } else if (cls.isEnum()) {
                            EnumValues enumValues = EnumValues.construct(serializerConfig, (Class) cls);
                            serializerWriter = new KeySerializers.EnumKeys(cls, enumValues);
                        } else {
                            serializerWriter = KeySerializers.DEFAULT;
                        }
                    } else {
                        serializerWriter = KeySerializers.DEFAULT;
                    }
                }
            }
        }
        standardFactory.factoryConfig.getClass();
        if (serializerWriter instanceof ResultCallback7) {
            ((ResultCallback7) serializerWriter).onResult(this);
        }
        return (SerializerWriter<Object>) handlePrimaryContextualization(serializerWriter, property);
    }

    public abstract WritableObjectRef createKeySerializer(Object obj, IdGenerator<?> idGenerator);

    /**
     * Tries the snapshot, then the registry, then building. If all three give null, an unknown
     * serializer is returned without contextualization; otherwise the serializer found goes
     * through secondary contextualization.
     */
    public final SerializerWriter<Object> findValueSerializerForProperty(ValueType type, PropertyInfo property) {
        SerializerWriter<Object> b = this.lookupCache.lookupType(type);
        if (b == null && (b = this.cache.findForType(type)) == null && (b = findSerializerForType(type)) == null) {
            return getUnknownSerializer(type.rawClass);
        }
        return (SerializerWriter<Object>) handleSecondaryContextualization(b, property);
    }

    /**
     * Finds or builds a serializer for cls wrapped with a type serializer, cached under a typed
     * key that is separate from the plain class key.
     */
    public final SerializerWriter findTypedSerializer(Class cls, PropertyInfo property) {
        SerializerLookup lookup = this.lookupCache;
        // The bucket index is the class name's hash plus one, masked; with mask 15 and a hash of
        // 31, the index is 32 & 15 = 0.
        SerializerLookup.Bucket bucket = lookup.buckets[lookup.mask & (cls.getName().hashCode() + 1)];
        SerializerWriter<Object> a = null;
        // only typed entries of this exact class count here
        while (bucket != null) {
            if (bucket.type == cls && bucket.typed) {
                a = bucket.value;
                break;
            }
            bucket = bucket.next;
        }
        if (a != null) {
            return a;
        }
        SerializerWriter serializerWriter;
        ProviderRegistry2 providerRegistry2 = this.cache;
        synchronized (providerRegistry2) {
            // The snapshot may be stale, so the live store is checked under the lock before
            // anything is built.
            serializerWriter = (SerializerWriter) ((HashMap) providerRegistry2.store).get(new TypeKey(cls, true));
        }
        if (serializerWriter != null) {
            return serializerWriter;
        }
        SerializerWriter<Object> findSerializerForClassUncached = findSerializerForClassUncached(cls, property);
        TypeSerializer createTransition = this.factory.createTransition(this.config, this.config.constructType(cls));
        // Without a TypeSerializer, the plain serializer is cached under the typed key as it is.
        SerializerWriter<Object> wrapped = createTransition != null ? new TypedValueSerializer(createTransition.forProperty(property), findSerializerForClassUncached) : findSerializerForClassUncached;
        ProviderRegistry2 providerRegistry22 = this.cache;
        synchronized (providerRegistry22) {
            if (((HashMap) providerRegistry22.store).put(new TypeKey(cls, true), wrapped) == null) {
                ((AtomicReference) providerRegistry22.snapshot).set(null);
            }
        }
        return wrapped;
    }

    /**
     * Checks the snapshot, then the registry by class, then the registry by constructed type, then
     * builds one. Any result is contextualized for the property, and if none is found an unknown
     * serializer is returned.
     */
    public final SerializerWriter<Object> findSerializerForClassUncached(Class<?> cls, PropertyInfo property) {
        SerializerWriter<Object> a = this.lookupCache.lookupClass(cls);
        if (a != null || (a = this.cache.findForClass(cls)) != null || (a = this.cache.findForType(this.config.constructType(cls))) != null || (a = findSerializerForClass(cls)) != null) {
            return (SerializerWriter<Object>) handlePrimaryContextualization(a, property);
        }
        return getUnknownSerializer(cls);
    }

    /**
     * Uses the same lookup chain as findValueSerializerForProperty but returns the serializer
     * without contextualization.
     */
    public final SerializerWriter<Object> findSerializerIfKnown(ValueType type) {
        SerializerWriter<Object> b = this.lookupCache.lookupType(type);
        if (b == null && (b = this.cache.findForType(type)) == null && (b = findSerializerForType(type)) == null) {
            return getUnknownSerializer(type.rawClass);
        }
        return b;
    }

    /**
     * Uses the same lookup chain, followed by primary contextualization.
     */
    public final SerializerWriter<Object> findSerializerWithContext(ValueType type, PropertyInfo property) {
        SerializerWriter<Object> b = this.lookupCache.lookupType(type);
        if (b == null && (b = this.cache.findForType(type)) == null && (b = findSerializerForType(type)) == null) {
            return getUnknownSerializer(type.rawClass);
        }
        return (SerializerWriter<Object>) handlePrimaryContextualization(b, property);
    }

    public final AnnotationInspector getAnnotationIntrospector() {
        return this.config.getAnnotationIntrospector();
    }

    public final TypeFactory getTypeFactory() {
        return this.config.baseSettings.typeFactory;
    }

    /**
     * Object.class maps to defaultRootSerializer; any other class gets a new, uncached
     * UnknownSerializer on each call.
     */
    public final SerializerWriter<Object> getUnknownSerializer(Class<?> cls) {
        if (cls == Object.class) {
            return this.defaultRootSerializer;
        }
        return new UnknownSerializer(cls);
    }

    /**
     * Both contextualization helpers behave the same way: a Factory2 serializer is asked to create
     * a property-specific instance, and anything else, including null, is returned unchanged.
     */
    public final SerializerWriter<?> handleSecondaryContextualization(SerializerWriter<?> serializerWriter, PropertyInfo property) {
        if (serializerWriter == null || !(serializerWriter instanceof Factory2)) {
            return serializerWriter;
        }
        return ((Factory2) serializerWriter).create(this, property);
    }

    public final SerializerWriter<?> handlePrimaryContextualization(SerializerWriter<?> serializerWriter, PropertyInfo property) {
        if (serializerWriter == null || !(serializerWriter instanceof Factory2)) {
            return serializerWriter;
        }
        return ((Factory2) serializerWriter).create(this, property);
    }

    public final boolean isEnabled(WriteFeature feature) {
        return this.config.isEnabled(feature);
    }

    /**
     * Formats only when arguments are given, so a message containing % but no arguments is passed
     * through untouched. The cast requires this object to be a DefaultSerializerProvider.
     */
    public final MappingException createMappingException(String str, Object... objArr) {
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        return new MappingException(((DefaultSerializerProvider) this).generator, str, null);
    }

    /**
     * Always throws a MappingException naming the property and the bean type. The property name is
     * empty when the definition has none, and the type is empty when bean is null.
     */
    public final void reportBadDefinition(BeanInfo bean, PropertyDefinition definition, String str, Object... objArr) {
        try {
            if (objArr.length > 0) {
                str = String.format(str, objArr);
            }
            String p = definition.getName();
            String typeName = "";
            if (p == null) {
                p = "";
            }
            if (bean != null) {
                ValueType beanType = bean.type;
                StringBuilder sb = new StringBuilder(40);
                beanType.appendSignature(sb);
                String sb2 = sb.toString();
                if (sb2 != null) {
                    typeName = "'" + sb2 + "'";
                }
            }
            throw createMappingException("Invalid definition for property %s (of type %s): %s", p, typeName, str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always throws; the given exception is kept as the cause of the MappingException.
     */
    public final void reportMappingProblem(Exception exc, String str, Object... objArr) {
        try {
            throw new MappingException(((DefaultSerializerProvider) this).generator, objArr.length > 0 ? String.format(str, objArr) : str, exc);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without a throws clause
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is; the declared
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
