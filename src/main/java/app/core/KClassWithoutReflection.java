/*
 * Wraps a Java Class as a class container that works without Kotlin reflection; equality, hash
 * code and text all come from the wrapped Class.
 */
package app.core;

public final class KClassWithoutReflection implements ClassContainer {
    public final Class<?> jClass;

    public KClassWithoutReflection(Class cls) {
        jClass = cls;
    }

    @Override
    public final Class<?> getJavaClass() {
        return jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another wrapper whose class compares equal.
        return other instanceof KClassWithoutReflection && ErrorUtils.equalsNullSafe(jClass, ((KClassWithoutReflection) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
