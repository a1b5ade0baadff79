/*
 * Singleton mapper that returns its input cast to MappedResult; a non-null input of another type
 * throws ClassCastException.
 */
package app.core;

public final class CastMapper implements ValueMapper {
    public static final CastMapper instance = new CastMapper();
    @Override public final Object apply(Object value) { return (MappedResult) value; }
}
