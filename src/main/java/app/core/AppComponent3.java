/*
 * Builds one app-wide object graph from an Android Context in its constructor, wiring providers
 * into factories that are in turn wrapped as providers. The context holder comes first because the
 * storage, string, preferences and repository pieces all take it. preferencesStore and
 * stringProvider must exist before taskProvider, and taskProvider and factory2 must exist before
 * the three bundles that feed repositoryProvider, which is built last.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponent3 extends BaseComponent {
    public Provider2<AppComponentHolder> repositoryProvider;
    public Provider2<String> stringProvider;
    /**
     * Field initializers run before the constructor body, so this provider is already set when it
     * is passed to the bundles below.
     */
    public Provider2<Executor> executorProvider = LazyProvider2.of(ExecutorProvider.Holder.INSTANCE);
    public Provider2 storageProvider;
    public Provider2<Task> taskProvider;
    public ContextHolder contextHolder;
    public PreferencesStore preferencesStore;

    public AppComponent3(final Context instance) {
        // A null context is rejected before any provider is built.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextHolder = new ContextHolder(instance);
        StorageFactory storageFactory = new StorageFactory(this.contextHolder);
        this.storageProvider = LazyProvider2.of(new ContextServiceProvider(this.contextHolder, storageFactory));
        this.preferencesStore = new PreferencesStore(this.contextHolder);
        this.stringProvider = LazyProvider2.of(new StringProviderFactory(contextHolder));
        this.taskProvider = LazyProvider2.of(new TaskProviderFactory(preferencesStore, stringProvider));
        TaskHelper preferencesHelper = new TaskHelper();
        RepositoryFactory factory2 = new RepositoryFactory(this.contextHolder, this.taskProvider, preferencesHelper);
        // taskProvider fills two parameter slots here and several more in the next two calls.
        ComponentBundle componentBundle = new ComponentBundle(this.executorProvider, this.storageProvider, factory2, this.taskProvider, this.taskProvider);
        ServiceProvider serviceProvider = new ServiceProvider(this.contextHolder, this.storageProvider, this.taskProvider, factory2, this.executorProvider, this.taskProvider, this.taskProvider);
        JobRunnerProvider jobProvider = new JobRunnerProvider(this.executorProvider, this.taskProvider, factory2, this.taskProvider);
        this.repositoryProvider = LazyProvider2.of(new ViewModelFactory5(componentBundle, serviceProvider, jobProvider));
    }
}
