/*
 * Picks a reflection factory once, at class load. It uses the Kotlin full-reflection
 * implementation when that can be loaded and instantiated, and otherwise falls back to the plain
 * ReflectionSupport.
 */
package app.core;

public final class ReflectionHolder {
    public static final ReflectionSupport reflectionFactory;
    public static final TypeMarker[] emptyKClasses = new TypeMarker[0];

    static {
        ReflectionSupport factory;
        try {
            factory = (ReflectionSupport) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            factory = null;
        }
        if (factory == null) {
            factory = new ReflectionSupport();
        }
        reflectionFactory = factory;
    }

    public static ClassHandle getOrCreateKotlinClass(Class cls) {
        // Each call builds a fresh ClassHandle for cls, so two calls for one class return distinct
        // handles; the factory is only touched here.
        reflectionFactory.getClass();
        return new ClassHandle(cls);
    }
}
