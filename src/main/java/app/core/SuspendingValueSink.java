package app.core;

/**
 * Suspending sink with an int index setter and a float offset setter.
 */
public interface SuspendingValueSink {
    Object setIndex(int i, SuspendCallback<? super UnitValue> continuation);

    Object setOffset(float f, SuspendCallback<? super UnitValue> continuation);
}
