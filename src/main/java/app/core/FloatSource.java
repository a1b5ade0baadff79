package app.core;

/**
 * Scope element that gives a float level.
 */
public interface FloatSource extends ScopeContext.Element {
    int DEFAULT_LEVEL = 0;

    float getLevel();

    /**
     * Key for finding the FloatSource in a scope.
     */
    final class Companion implements ScopeContext.Key<FloatSource> {
        public static final Companion INSTANCE = new Companion();
    }
}
