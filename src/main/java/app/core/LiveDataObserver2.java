/*
 * Observer on the given LiveData that invokes its dismiss callback on every change, ignoring the
 * new value.
 */
package app.core;

import androidx.lifecycle.LiveData;

public final class LiveDataObserver2 extends LiveDataObserver
{
    public final DismissCallback callback;
    
    public LiveDataObserver2(final LiveData liveData, final DismissCallback callback) {
        super(liveData);
        this.callback = callback;
    }
    
    @Override
    public final void onChanged(final Object o) {
        this.callback.invoke();
    }
}
