/*
 * Keeps a Boolean in an Observable so that listeners hear each change; isVisible reads the current
 * value.
 */
package app.core;

/**
 * Whether the purchase offer may be shown now; observers hear each change.
 */
public final class VisibilityProvider extends Observable<Boolean> {
    public VisibilityProvider(boolean visible) {
        super(visible);
    }

    public final boolean isVisible() {
        // A null value counts as not visible.
        return Boolean.TRUE.equals(getValue());
    }
}
