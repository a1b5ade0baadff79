package app.core;

public final class FlowDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        Preconditions.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
        DEFAULT_CONCURRENCY = 0;
    }
}
