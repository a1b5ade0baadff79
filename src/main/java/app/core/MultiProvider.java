/*
 * Builds one of three bindings on each get, chosen by kind. Kind 0 pairs an event handler from
 * primary with an executor from secondary. Kind 1 makes a ContextWorker from secondary's context
 * and the default executor. Any other kind returns a one-element set holding primary's listener
 * with the lightweight executor.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiProvider implements Provider2 {
    public final int kind;
    public final Provider3 primary;
    public final Object secondary;

    public MultiProvider(Provider3 primary, Provider3 secondary, int type) {
        this.kind = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * This form always sets kind 2, so secondary is stored but get never reads it.
     */
    public MultiProvider(SignalModule secondary, Provider3 primary) {
        this.kind = 2;
        this.secondary = secondary;
        this.primary = primary;
    }

    // kind selects which binding this provider builds
    @Override
    public final Object get() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                StateListener listener = (StateListener) primary.get();
                TaskExecutor listenerExecutor = TaskExecutors.LIGHTWEIGHT;
                Set set = Collections.singleton(new ListenerWithExecutor(listener, listenerExecutor));
                Checks.checkNotNull(set);
                return set;
            }
            TaskExecutor defaultExecutor = TaskExecutors.DEFAULT;
            Checks.checkNotNull(defaultExecutor);
            // For kind 1, secondary must be a ContextProvider, or this cast fails.
            Context context = ((ContextProvider) (Provider3) secondary).requireContext();
            return new ContextWorker(context, defaultExecutor);
        }
        EventHandler handler = (EventHandler) primary.get();
        Executor executor = (Executor) ((Provider3) secondary).get();
        return new ListenerWithExecutor(handler, executor);
    }
}
