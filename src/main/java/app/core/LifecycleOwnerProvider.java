package app.core;

/**
 * Supplies a lifecycle to whatever needs to observe it.
 */
public interface LifecycleOwnerProvider {

    /**
     * Returns the lifecycle of the provider.
     */
    androidx.lifecycle.h getLifecycle();

}
