package eltatro.android.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;
import androidx.lifecycle.h;

import app.core.BaseFragment2;
import app.core.Function0;
import app.core.LifecycleOwnerProvider;
import app.core.LifecycleUtils;
import app.core.UnitValue;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class FragmentExtensionsKt {

    /**
     * Runs the action now if the fragment is started and its state is not saved, otherwise on the
     * first later lifecycle event where both hold. Does nothing for an invalid fragment.
     */
    public static void runWhenStarted(@NonNull final BaseFragment2 fragment,
                                      @NonNull final Function0<UnitValue> action) {
        if (LifecycleUtils.isInvalid(fragment)) return;

        if (LifecycleExtensionsKt.isStarted(fragment.lifecycleRegistry) && !fragment.isStateSaved()) {
            action.invoke();
            return;
        }

        fragment.lifecycleRegistry.a(new g() {
            @Override
            public void e(@NonNull final LifecycleOwnerProvider owner, @NonNull final f.b event) {
                final h lifecycle = owner.getLifecycle();
                if (LifecycleExtensionsKt.isStarted(lifecycle) && !((BaseFragment2) owner).isStateSaved()) {
                    action.invoke();
                    // Removing itself after the first run keeps the action to one call.
                    lifecycle.c(this);
                }
            }
        });
    }

}
