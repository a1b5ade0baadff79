/*
 * Turns values into strings, optionally as a given type, and offers a clear operation.
 */
package app.core;

public interface Stringifier {
    public abstract String serialize(Object value);

    public abstract void clear();

    public abstract String serializeAs(Object obj, Class<?> type);
}
