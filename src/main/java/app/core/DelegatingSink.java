/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so that every value the observer
 * receives is passed straight to that function.
 */
package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DelegatingSink implements Observer<Object> {
    public final Function1 delegate;

    public DelegatingSink(Function1 callback) {
        this.delegate = callback;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 function = this.delegate;
        int state = FileNavFragment.INITIAL_STATE;
        // The function's return value is discarded; only its side effects matter.
        function.invoke(object);
    }
}
