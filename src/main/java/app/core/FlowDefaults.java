/*
 * Reads the flow default concurrency from a system property, falling back to 16 and bounded to at
 * least 1.
 */
package app.core;

public final class FlowDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = Preconditions.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
