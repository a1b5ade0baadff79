/*
 * Shared coroutine scope built from a non-cancellable job and the dispatcher tag
 * "LegacyConcurrentUtils".
 */
package app.core;

public final class LegacyDispatchers {
    public static final CoroutineScopeImpl LEGACY_DISPATCHER = FlowUtils.createScope(CoroutineContext.DefaultImpls.plus(NonCancellableJob.INSTANCE, new NamedDispatcherTag("LegacyConcurrentUtils")));
}
