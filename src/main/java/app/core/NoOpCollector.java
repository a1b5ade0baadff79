/*
 * Shared collector whose emit ignores both the value and the continuation and returns UnitValue
 * directly.
 */
package app.core;

public final class NoOpCollector implements ValueCollector<Object> {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, ContinuationHandle<? super UnitValue> continuation) {
        return UnitValue.INSTANCE;
    }
}
