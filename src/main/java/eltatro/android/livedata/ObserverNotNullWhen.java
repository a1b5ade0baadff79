/*
 * Declares an abstract CallbackBase that also listens to lifecycle events. It is built with a null
 * StateProvider, and onChanged ignores each value. onStateChanged and dispose end in throw null,
 * which raises NullPointerException.
 */
package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.CallbackBase;
import app.core.LifecycleOwnerProvider;
import app.core.StateProvider;

public abstract class ObserverNotNullWhen<T> extends CallbackBase<T>
implements LifecycleEventObserver
{
	//~ Constructor ---------------------------

	protected ObserverNotNullWhen() {
		// The cast selects the CallbackBase constructor that takes a StateProvider when null is
		// passed.
		super((StateProvider<T>) null);
	}

	//~ Methods -------------------------------

	// from LifecycleEventObserver
	// ----------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
		throw null;
    }

	// from CallbackBase
	// ----------------------
	@Override
	public final void dispose() {
        // CallbackBase's dispose runs before the throw.
        super.dispose();
        throw null;
    }

	// from CallbackBase
	// ----------------------
	@Override
	public final void onChanged(T value) { }

}  // ObserverNotNullWhen
