/*
 * Holds a coroutine context, returns it from getNavigator, and prints it as
 * "CoroutineScope(coroutineContext=" plus the context plus ")".
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeImpl implements NavigationProvider
{
    public final CoroutineContext context;

    public CoroutineScopeImpl(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getNavigator() {
        return this.context;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoroutineScope(coroutineContext=");
        CoroutineContext ctx = this.context;
        sb.append(ctx);
        sb.append(')');
        return sb.toString();
    }
}
