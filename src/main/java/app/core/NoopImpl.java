package app.core;

/**
 * Implementation that doesn't do anything.
 */
public final class NoopImpl implements SelectionEvent {
}
