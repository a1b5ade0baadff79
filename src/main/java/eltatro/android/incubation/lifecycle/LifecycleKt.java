package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;

import app.core.Function0;
import app.core.LifecycleOwnerProvider;
import app.core.UnitValue;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class LifecycleKt {

    /**
     * Runs the action once the lifecycle is at least CREATED; a destroyed lifecycle drops it.
     */
    public static void runWhenCreated(@NonNull final f lifecycle,
                                      @NonNull final Function0<UnitValue> action) {
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) return;

        if (lifecycle.b().c(f.c.CREATED)) {
            action.invoke();
            return;
        }

        lifecycle.a(new g() {
            @Override
            public void e(@NonNull final LifecycleOwnerProvider owner,
                          @NonNull final f.b event) {
                if (lifecycle.b().c(f.c.CREATED)) {
                    action.invoke();
                    // Removed after the first run so the action runs only once.
                    lifecycle.c(this);
                }
            }
        });
    }

}
