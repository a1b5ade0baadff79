/*
 * Holds the observed object as a plain Object, so one Observer base serves every kind of source.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * Observer of one source (a live value or a state holder); subclasses handle each change in
 * onChanged.
 */
public abstract class CallbackBase<T> implements Observer<T> {
    public final Object source;

    public CallbackBase(Object source) {
        this.source = source;
    }
}
