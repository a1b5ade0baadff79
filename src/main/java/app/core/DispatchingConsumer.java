/*
 * One LiveData observer class that serves several roles chosen by kind: kinds 0 and 1 forward each
 * value to a Function1, and any other kind stores it into a ValueHolder.
 */
package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DispatchingConsumer implements Observer<Object> {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.target;
                int initialState = FileNavFragment.INITIAL_STATE;
                callback.invoke(obj);
                break;
            }
            case 1:
                ((Function1) this.target).invoke(obj);
                break;
            // target must match kind: with any kind other than 0 or 1, a target that is not a
            // ValueHolder fails the cast when the first value arrives.
            default:
                ((ValueHolder) this.target).value = obj;
                break;
        }
    }
}
