/*
 * Provider that submits a ContextProvider2Task to the executor on each get() and returns the
 * resulting AdRequest; getSchemaVersion reports the fixed value 39.
 */
package app.core;

import android.content.Context;

public final class ContextProvider2 implements RuntimeProvider {
    public final TaskExecutorService executor;
    public final Context context;

    public ContextProvider2(Context context, Dispatcher executor) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final AdRequest get() {
        return this.executor.submitTask(new ContextProvider2Task(this, 1));
    }

    @Override
    public final int getSchemaVersion() {
        return 39;
    }
}
