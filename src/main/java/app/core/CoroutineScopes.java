package app.core;

/**
 * Shared coroutine scopes of the application.
 */
public final class CoroutineScopes {
    /**
     * Scope running on the immediate main dispatcher.
     */
    public static final CoroutineScopeImpl appScope;

    /**
     * Scope for IO-bound tasks.
     */
    public static final CoroutineScopeImpl ioScope;

    /**
     * Scope for database operations.
     */
    public static final CoroutineScopeImpl dataBaseScope;

    static {
        NonCancellableJob cj = NonCancellableJob.INSTANCE;

        DefaultDispatcher defaultDispatcher = DispatchersCommon.DEFAULT;
        appScope = FlowUtils.scopeOf(
                CoroutineContext.Defaults.plus(cj, MainDispatcher.INSTANCE.getImmediate())
                        .plus(new ScopeName("AppScope")));
        ioScope = FlowUtils.scopeOf(
                CoroutineContext.Defaults.plus(cj, DispatchersCommon.IO)
                        .plus(new ScopeName("IOScope")));
        // created but not kept
        FlowUtils.scopeOf(
                CoroutineContext.Defaults.plus(cj, DispatchersCommon.DEFAULT)
                        .plus(new ScopeName("ComputationScope")));

        dataBaseScope = FlowUtils.scopeOf(
                CoroutineContext.Defaults.plus(cj, DatabaseDispatcher.INSTANCE)
        .plus(new ScopeName("DataBaseScope")));
    }
}
