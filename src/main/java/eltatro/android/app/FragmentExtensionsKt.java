package eltatro.android.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentExtensionsKt {

    /**
     * Runs the action now if the fragment is started and its state is not saved, otherwise on the
     * first later lifecycle event where both hold. Does nothing for a fragment that is not added.
     */
    public static void runWhenStarted(@NonNull final Fragment fragment,
                                      @NonNull final Function0<Unit> action) {
        if (!fragment.isAdded()) return;

        if (LifecycleExtensionsKt.isStarted(fragment.getLifecycle()) && !fragment.isStateSaved()) {
            action.invoke();
            return;
        }

        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull final LifecycleOwner owner, @NonNull final Lifecycle.Event event) {
                final Lifecycle lifecycle = owner.getLifecycle();
                if (LifecycleExtensionsKt.isStarted(lifecycle) && !((Fragment) owner).isStateSaved()) {
                    action.invoke();
                    // Removing itself after the first run keeps the action to one call.
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    /**
     * Runs the action only while the fragment is attached to its activity.
     */
    public static void runIfAttached(@NonNull final Fragment fragment,
                                     @NonNull final Function0<Unit> action) {
        if (fragment.getActivity() != null) {
            action.invoke();
        }
    }

}
