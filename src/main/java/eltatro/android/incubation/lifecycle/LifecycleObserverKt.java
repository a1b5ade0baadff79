/*
 * Passes lifecycle.a a new LifecycleObserverWrapper for the slot; building the wrapper also stores
 * it in the slot's observer field.
 */
package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.h;

import app.core.ObserverHolder;

public final class LifecycleObserverKt {

    public static void addObserverWrapper(@NonNull final h lifecycle,
                                          @NonNull final ObserverHolder.Entry.Slot slot) {
        lifecycle.a(new LifecycleObserverWrapper(slot));
    }

}
