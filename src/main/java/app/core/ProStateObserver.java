/*
 * Observes the premium state and reduces any value to one boolean for ProTitleBinder. A null state
 * is not Done, so it counts as not pro.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * Hands each premium state to the pro title: Done is pro, every other state is not.
 */
public final class ProStateObserver implements Observer<Object> {
    public final ProTitleBinder binder;

    public ProStateObserver(ProTitleBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onChanged(Object state) {
        binder.bind(state instanceof SingletonState.Done);
    }
}
