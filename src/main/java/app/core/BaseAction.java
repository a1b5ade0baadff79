/*
 * Wraps a click in a lifecycle check so that subclasses implement only run.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A click action of a screen; it runs only while the screen is started.
 */
public abstract class BaseAction implements View.OnClickListener {
    public final LifecycleOwner owner;

    public BaseAction(LifecycleOwner owner) {
        this.owner = owner;
    }

    public abstract void run();

    @Override
    public final void onClick(View view) {
        // A click before onStart or after onStop is dropped rather than queued, so run never runs
        // on a stopped screen.
        if (this.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            run();
        }
    }
}
