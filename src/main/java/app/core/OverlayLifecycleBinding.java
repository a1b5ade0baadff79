/*
 * Re-runs applyImmersiveMode on the resolver's secondary controller whenever the observed scale
 * changes, tied to a lifecycle owner.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * While the activity is started, a change of the status bar scale re-applies its system bar
 * layout (ColorResolver's ImmersiveModeController).
 */
public final class OverlayLifecycleBinding extends ObservableBinding<ObservableFloat> {
    public final ColorResolver resolver;

    public OverlayLifecycleBinding(LifecycleOwner owner, LifecycleOwner lifecycleOwner, ObservableFloat scale, ColorResolver resolver) {
        super(lifecycleOwner, scale, true);
        this.resolver = resolver;
    }

    @Override
    public final void notifyChange(int i) {
        // The change id is not used; every change reapplies the whole layout.
        this.resolver.secondary.applyImmersiveMode();
    }
}
