/*
 * Produces polymorphic type ids from Java classes and caches them by fully qualified class name in
 * a map shared under a lock. The id comes from the introspector's type-name lookup when annotation
 * use is enabled. Otherwise, or when the lookup finds nothing, it is the class name after the last
 * dot. The id-to-type map is only held here and shown in toString.
 */
package app.core;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public final class ClassNameIdResolver extends TypeIdResolverSupport {
    public final Map<String, String> typeNameCache;
    public final Map<String, TypeDescriptor> idToType;
    public final MappingConfig<?> config;

    public ClassNameIdResolver(MappingConfig config, TypeDescriptor baseType, AbstractMap typeNameCache, HashMap idToType) {
        super(baseType, config.baseSettings.typeFactory);
        this.config = config;
        this.typeNameCache = typeNameCache;
        this.idToType = idToType;
    }

    @Override
    public final String idFromValue(Object value) {
        // The value must be non-null because getClass is called on it directly.
        return this.idFromClass(value.getClass());
    }

    @Override
    public final String idFromValueAndType(Object value, Class<?> targetType) {
        // A null value falls back to the declared target type, so a null value with a null type
        // yields a null id.
        return value == null ? this.idFromClass(targetType) : this.idFromClass(value.getClass());
    }

    public final String idFromClass(Class<?> clazz) {
        if(clazz == null) {
            return null;
        }

        // Resolving through the type factory first keys the cache by the raw class the factory
        // reports, not by the class passed in.
        Class rawClass = this.typeFactory.fromClass(null, clazz, TypeArguments.EMPTY).rawClass;
        String className = rawClass.getName();
        // The whole lookup, compute and store step runs under the cache's lock, so concurrent
        // callers sharing the map never compute and insert the same entry twice.
        synchronized(this.typeNameCache) {
            String typeName = this.typeNameCache.get(className);
            if(typeName == null) {
                if(this.config.isEnabled(MappingOption.USE_ANNOTATIONS)) {
                    ClassDescriptor descriptor = this.config.describeClass(rawClass);
                    typeName = this.config.getIntrospector().findTypeName(((BasicClassDescriptor)descriptor).classInfo);
                }

                if(typeName == null) {
                    // Fall back to the simple class name.
                    String fullName = rawClass.getName();
                    // 46 is the code of '.'; for example, com.example.Foo becomes Foo, a nested
                    // a.b.Outer$Inner becomes Outer$Inner, and a class with no package keeps its
                    // full name.
                    int lastDot = fullName.lastIndexOf(46);
                    if(lastDot >= 0) {
                        fullName = fullName.substring(lastDot + 1);
                    }

                    typeName = fullName;
                }

                // The stored name is never null, because the fallback always produces a string, so
                // a later lookup always hits.
                this.typeNameCache.put(className, typeName);
            }

            return typeName;
        }
    }

    @Override
    public final String toString() {
        return String.format("[%s; id-to-type=%s]", ClassNameIdResolver.class.getName(), this.idToType);
    }
}
