/*
 * Declares an abstract SourceObserver that also listens to lifecycle events. It is built with
 * null, and onChanged ignores each value. onStateChanged and dispose raise NullPointerException
 * through throw null.
 */
package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.LifecycleOwnerProvider;
import app.core.SourceObserver;

public abstract class ObserverNullableWhen<T> extends SourceObserver<T>
implements LifecycleEventObserver
{
	//~ Constructor ---------------------------

	protected ObserverNullableWhen() {
		super(null);
	}

	//~ Methods -------------------------------

	//  from LifecycleEventObserver
	// -------------------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
		throw null;
    }

	// override SourceObserver
	// -------------------------------
	@Override
	public final void dispose() {
		// SourceObserver's dispose completes before the NullPointerException from throw null is
		// raised.
		super.dispose();
		throw null;
	}

	// override SourceObserver
	// -------------------------------
	@Override
	public final void onChanged(T value)
	{ }

}  // ObserverNullableWhen
