/*
 * A lifecycle owner that is not tied to any single activity instance, so observers registered on
 * it outlive the recreation of the activity.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Kept by a {@link FragmentHostActivity} across configuration changes: its lifecycle follows the
 * activity's start, resume, pause and stop and is destroyed only when the activity really
 * finishes; {@link #activity} is the activity instance of the moment (null between two).
 */
public final class RetainedState implements LifecycleOwner {
    /**
     * Created with this object as its owner and handed out unchanged by getLifecycle; nothing in
     * this class moves its state, so whoever drives it must.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Not final: it is replaced as activity instances come and go, so readers must expect null.
     */
    public FragmentHostActivity activity;

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
