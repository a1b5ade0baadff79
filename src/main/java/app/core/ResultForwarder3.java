package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that passes each changed value to its callback; the index is stored but not used to
 * pick behaviour.
 */
public final class ResultForwarder3 implements Observer {
    public final int index;
    public final Function1 callback;

    public ResultForwarder3(final int index, final Function1 function1) {
        this.index = index;
        this.callback = function1;
    }
    
    @Override
    public final void onChanged(Object obj) {
        // every index forwards the value to its callback in the same way
        this.callback.invoke(obj);
    }
}
