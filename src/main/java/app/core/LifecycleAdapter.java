/*
 * Ties a coroutine scope to a lifecycle hook: detaching or discarding cancels the scope through
 * FlowUtils, while attaching does nothing.
 */
package app.core;

public final class LifecycleAdapter implements LifecycleHook {
    public final NavigationProvider scope;

    public LifecycleAdapter(CoroutineScopeImpl coroutineScopeImpl) {
        this.scope = coroutineScopeImpl;
    }

    @Override
    public final void onDetach() {
        FlowUtils.cancelScope(this.scope);
    }

    @Override
    public final void onDiscard() {
        FlowUtils.cancelScope(this.scope);
    }

    @Override
    public final void onAttach() {
    }
}
