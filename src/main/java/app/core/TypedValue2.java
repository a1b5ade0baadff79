/*
 * Immutable triple pairing a value with its TypeDescriptor and an optional flag; T ties the
 * descriptor to the value's type.
 */
package app.core;

public final class TypedValue2<T>
{
    public TypedValue2(TypeDescriptor<T> descriptor, T value, boolean isOptional)
    {
        this.descriptor = descriptor;
        this.value = value;
        this.isOptional = isOptional;
    }

    public final TypeDescriptor<T> descriptor;
    public final T value;
    public final boolean isOptional;
}
