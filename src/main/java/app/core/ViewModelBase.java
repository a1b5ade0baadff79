/*
 * Gives each model a LifecycleRegistry of its own. The constructor marks the model active and sets
 * the lifecycle to STARTED. onCleared marks it inactive and moves the lifecycle to DESTROYED
 * before the base cleanup, which removes LiveData observers bound to the model.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models: a view model with a lifecycle of its own, so observers can be
 * bound to the model. It is started while the model lives ({@link #active}) and resumed while its
 * screen is in the foreground ({@link #foreground}, switched by ForegroundStateObserver); it is
 * destroyed when the model is cleared.
 */
public abstract class ViewModelBase extends ViewModel implements LifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public boolean active;
    public boolean foreground;

    public ViewModelBase() {
        this.active = true;
        // The move from INITIALIZED dispatches ON_CREATE and then ON_START.
        this.lifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Override
    public void onCleared() {
        this.active = false;
        // Moving straight from STARTED to DESTROYED dispatches ON_STOP and ON_DESTROY in order.
        this.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onCleared();
    }
}
