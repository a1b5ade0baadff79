/*
 * Declares an abstract lifecycle observer that also implements ValueCallbacks over Object and
 * ViewCallbacks. onChanged discards its value. onStateChanged and dispose raise
 * NullPointerException through throw null, whatever the event or caller.
 */
package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.LifecycleOwnerProvider;
import core.ValueCallbacks;
import app.core.ViewCallbacks;

public abstract class ObserverWhen<T> implements
	LifecycleEventObserver,
	ValueCallbacks<Object>,
	ViewCallbacks
{
	//~ Methods -------------------------------

	// override LifecycleEventObserver
	// -------------------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
		throw null;
	}

	// override ValueCallbacks
	// -------------------------------
	@Override
	public final void onChanged(T value)
	{ }

	// override
	// -------------------------------
	@Override
	public final void dispose() {
		throw null;
	}  // dispose

}  // ObserverWhen
