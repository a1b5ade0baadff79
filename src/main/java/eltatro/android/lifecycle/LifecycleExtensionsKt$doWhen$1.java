/*
 * Observer that runs an action on the first non-destroy event after which the lifecycle is at
 * targetState or above, then removes itself; this constructor sets the target to RESUMED and
 * leaves onDestroyAction null.
 */
package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;

public final class LifecycleExtensionsKt$doWhen$1 implements LifecycleEventObserver {

    public final Lifecycle lifecycle;
    public final Lifecycle.State targetState;
    public final Function0<Unit> action;
    public final Function0<Unit> onDestroyAction;

    public LifecycleExtensionsKt$doWhen$1(LifecycleRegistry lifecycle, Function0<Unit> action) {
        this.lifecycle = lifecycle;
        this.onDestroyAction = null;
        this.targetState = Lifecycle.State.RESUMED;
        this.action = action;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // ON_DESTROY never reaches the state check; with onDestroyAction null it does nothing and
        // the observer stays registered.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (onDestroyAction != null) onDestroyAction.invoke();
        } else if (lifecycle.getCurrentState().isAtLeast(targetState)) {
            action.invoke();
            lifecycle.removeObserver(this);
        }
    }

}
