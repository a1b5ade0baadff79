/*
 * Zero-argument action that, each time it is called, launches a ScrollToIndexTask for the stored
 * list state and index in the stored scope and returns the Unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LaunchCollectorAction extends ArityLambda implements Function0 {

    public final NavigationProvider scope;
    public final ListScrollState listState;
    public final int index;

    public LaunchCollectorAction(NavigationProvider coroutineScope, ListScrollState listState, int i) {
        super(0);
        this.scope = coroutineScope;
        this.listState = listState;
        this.index = i;
    }

    @Override
    public final Object call() {
        CoroutineLaunchers.newDispatchedCoroutineWithDefaults(this.scope, null, 0, new ScrollToIndexTask(this.listState, this.index, null), 3);
        return UnitValue.INSTANCE;
    }
}
