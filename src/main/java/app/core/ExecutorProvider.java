/*
 * Each get call returns a new ExecutorWrapper around a new single-thread executor; Holder keeps
 * one shared provider.
 */
package app.core;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements ValueFlow {

    @Override
    public final Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    public static final class Holder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
