/*
 * Holds a value that is read live from a source until the bound owner's next lifecycle event, and
 * is then frozen as a snapshot. After that, getValue returns the stored snapshot, which is null if
 * nothing was ever bound.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LifecycleValue<T> {
    public ValueSource<T> source;
    private T value = null;

    public interface ValueSource<T> {
        Object get();
    }

    public final T getValue() {
        ValueSource<T> current = source;
        if (current != null) {
            // Unchecked cast: a source of the wrong type fails only where the caller uses the
            // value.
            return (T) current.get();
        }
        return this.value;
    }

    public final void bind(LifecycleOwner whenStarted, ValueSource<T> valueSource) {
        if (source != null) {
            // bind throws IllegalStateException while a source is still attached. Once the
            // snapshot is taken, bind may be called again.
            throw new IllegalStateException();
        }
        source = null;
        Lifecycle lifecycle = whenStarted.getLifecycle();
        // With a destroyed owner nothing is bound, and getValue keeps returning the stored value.
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) {
            return;
        }
        source = valueSource;
        // Keeps the last value from the source once the owner's lifecycle event fires.
        final class ReadyAction extends Lambda implements Function0 {
            public ReadyAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LifecycleValue.this.value = (T) valueSource.get();
                LifecycleValue.this.source = null;
                return Unit.INSTANCE;
            }
        }
        LifecycleExtensionsKt.runOnNextEvent(lifecycle, new ReadyAction());
    }
}
