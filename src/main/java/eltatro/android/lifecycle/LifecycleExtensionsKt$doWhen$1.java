package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;
import androidx.lifecycle.h;

import app.core.DeferredAction;
import app.core.Function0;
import app.core.LifecycleOwnerProvider;
import app.core.UnitValue;

/**
 * Runs the action at the first event where the lifecycle has reached the target state, then
 * removes itself. On destroy only the destroy action runs, which is null here, and the observer
 * stays registered.
 */
public final class LifecycleExtensionsKt$doWhen$1 implements g {

    public final f lifecycle;
    public final f.c targetState;
    public final Function0<UnitValue> action;
    public final Function0<UnitValue> onDestroyAction;

    public LifecycleExtensionsKt$doWhen$1(h lifecycle, DeferredAction action) {
        this.lifecycle = lifecycle;
        this.onDestroyAction = null;
        this.targetState = f.c.RESUMED;
        this.action = action;
    }

    @Override
    public void e(@NonNull LifecycleOwnerProvider owner, @NonNull f.b event) {
        if (event == f.b.ON_DESTROY) {
            if (onDestroyAction != null) onDestroyAction.invoke();
        } else if (lifecycle.b().c(targetState)) {
            action.invoke();
            lifecycle.c(this);
        }
    }

}
