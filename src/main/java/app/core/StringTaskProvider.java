/*
 * Task provider with id 41 whose task wraps the stored key into a StringResult on the given
 * executor. Any Throwable raised along the way goes to a ThrowableFallback built from this
 * provider, which also runs on that executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class StringTaskProvider implements TaskProvider {
    public final Executor executor;
    public final String key;

    public StringTaskProvider(Dispatcher dispatcher, String key) {
        this.executor = dispatcher;
        this.key = key;
    }

    @Override
    public final int getTaskId() {
        return 41;
    }

    @Override
    public final AdRequest createTask() {
        return AppUtils3.createAsyncCallWithSpecs(
            AppUtils3.transformWithExecutor(
                AppUtils3.wrapNullableValue(this.key),
                StringResult::new,
                this.executor),
            Throwable.class,
            new ThrowableFallback(this),
            this.executor);
    }
}
