/*
 * Holds the app-wide executors, data store and preference holders, and manages one lazily created
 * AppComponent in a static field. initialize must run before getInstance, which otherwise throws
 * IllegalStateException. getInstance returns whatever holder the component's holder field
 * supplies, not this object directly. Constructing a holder also submits the initializer's task to
 * the initializer's own executor, so that work is queued before the constructor returns.
 */
package app.core;

import android.content.Context;

public final class AppComponentHolder implements AppComponentProvider {

    public final TaskExecutor appExecutor;
    public final TaskExecutor blockingExecutor;
    public final DataStoreHolder dataStore;
    public final PrefsHolder prefs;
    /**
     * Being volatile lets the unlocked null checks in initialize and getInstance see a component
     * that another thread fully constructed inside the synchronized block.
     */
    public static volatile AppComponent instance;

    public AppComponentHolder(final TaskExecutor appExecutor, final TaskExecutor blockingExecutor, DataStoreHolder dataStore, PrefsHolder prefs, final Initializer initializer) {
        this.appExecutor = appExecutor;
        this.blockingExecutor = blockingExecutor;
        this.dataStore = dataStore;
        this.prefs = prefs;

        // Run the initializer's task on its own executor
        initializer.executor.execute(new InitializeTask(initializer));
    }

    public static AppComponentHolder getInstance() {
        if(instance != null)
            return instance.holder.get();
        else throw new IllegalStateException("Not initialized!");
    }

    /**
     * Later calls after the first successful one do nothing, so a different context passed
     * afterwards is ignored.
     */
    public static void initialize(final Context appContext) {
        // Double-checked locking on the volatile instance
        if(instance == null) {
            synchronized(AppComponentHolder.class) {
                if (instance == null) {
                    instance = new AppComponent(appContext);
                }
            }
        }
    }
}
