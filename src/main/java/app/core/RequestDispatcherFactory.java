/*
 * Provider that builds a fresh RequestDispatcher on every get. It uses Tags.defaultExecutor, which
 * must be non-null, and a repository obtained from the ScheduledServiceProvider passed to the
 * constructor.
 */
package app.core;

public final class RequestDispatcherFactory implements Provider2 {
    public final Provider3 dispatcher;
    public final Provider3 factory;

    public RequestDispatcherFactory(ScheduledServiceProvider factory) {
        this.dispatcher = AppUtils.executorProvider;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Dispatcher executor = Tags.defaultExecutor;
        Checks.requireNonNull(executor);
        RequestRepository repository = ((ScheduledServiceProvider) factory).get();
        return new RequestDispatcher(executor, repository);
    }
}
