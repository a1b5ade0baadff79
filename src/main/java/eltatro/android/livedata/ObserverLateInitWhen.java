/*
 * Passes LiveData values to onValueAvailable only while the owner's lifecycle is at least
 * minState, and remembers values that arrive below it. onChanged forwards a value at once when
 * lastActive is set and otherwise sets hasPendingValue. onStateChanged recomputes the active flag
 * on each lifecycle event; on a switch to active it replays the source's current value once.
 * Reaching DESTROYED calls dispose, which detaches this observer from both the source and the
 * lifecycle.
 */
package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.core.CallbackBase;

public abstract class ObserverLateInitWhen<T> extends CallbackBase<T>
implements LifecycleEventObserver
{
	//~ Fields --------------------------------

	public Lifecycle lifecycle;
    public final Lifecycle.State minState;
    /**
     * Starts false, so a value that arrives before the first lifecycle event is held as pending.
     */
    public boolean lastActive;
    // set when a value arrived while inactive; delivered once active again
    public boolean hasPendingValue;

    //~ Constructor ---------------------------

    public ObserverLateInitWhen(
    		LifecycleOwner owner,
    		Lifecycle.State minActiveState,
    		LiveData<T> in
    		) {
    	super(in);
        // For example, CREATED or STARTED pass this check, while INITIALIZED throws.
        if (!minActiveState.isAtLeast(Lifecycle.State.CREATED)) {
            throw new IllegalArgumentException();
        }
        minState = minActiveState;
        lifecycle = owner.getLifecycle();
    }

	//~ Methods -------------------------------

	// from LifecycleEventObserver
    // ------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
        // This check runs first, so a destroyed owner is torn down even when the active flag would
        // not change.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            dispose();
            return;
        }
        boolean active = lifecycle.getCurrentState().isAtLeast(minState);
        // Only a change of the flag acts: with minState STARTED, ON_START sets lastActive and a
        // following ON_RESUME finds no change.
        if (lastActive != active) {
            lastActive = active;
            if (active && hasPendingValue) {
            	// Only the latest value is replayed, not every value that arrived while inactive.
            	T value = ((LiveData<T>) this.source).getValue();
                // A pending flag with a null current value throws, so the source is expected to
                // hold non-null values here.
                if (value == null) { throw new AssertionError(); }
                onValueAvailable(value);
                hasPendingValue = false;
            }
        }
    }

	/**
	 * Stops observing the source and the lifecycle.
	 */
	public final void dispose() {
        ((LiveData<T>) this.source).removeObserver(this);
        // Skipping this leaves this registered on the lifecycle.
        lifecycle.removeObserver(this);
    }
	
	// to override
    // ------------------
    public abstract void onValueAvailable(T value);

    // from CallbackBase
    // ------------------
	@Override
	public final void onChanged(T value)
	{
        // The flag reflects the last lifecycle event seen, not the lifecycle's live state at this
        // moment.
        if (lastActive) {
            onValueAvailable(value);
        }
        else {
            hasPendingValue = true;
        }
	}

}  // ObserverLateInitWhen
