/*
 * Holds a provider that may not be set yet, marked by the UNINITIALIZED sentinel. Callers can
 * register listeners for that provider. addCallback hands the provider to the listener at once
 * when one is present, and otherwise chains the listener onto the pending listeners under the
 * object's lock. get delegates straight to the current provider field.
 */
package app.core;

public final class LazyProvider3<T> implements ValueProvider<T>, ListenableValue<T> {

    public static final FileRecordJsonAdapter EMPTY_VALUE = new FileRecordJsonAdapter();
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
    public ListenableValue.Listener<T> listeners;
    public volatile ValueProvider<T> provider;

    public LazyProvider3(FileRecordJsonAdapter listeners, ValueProvider provider) {
        this.listeners = listeners;
        this.provider = provider;
    }

    @Override
    public final T get() {
        return this.provider.get();
    }

    @Override
    public final void addCallback(Listener<T> listener) {
        // A first unsynchronized read of the volatile field serves the already-set case without
        // taking the lock.
        ValueProvider<T> currentProvider = this.provider;
        UninitializedMarker uninitializedMarker = UNINITIALIZED;
        if (currentProvider != uninitializedMarker) {
            listener.onValue(currentProvider);
            return;
        }
        ValueProvider<T> currentProviderSync;
        ValueProvider<T> providerValue;
        synchronized (this) {
            // The check is repeated under the lock, so a provider set after the first read is
            // delivered directly rather than the listener being queued.
            currentProviderSync = this.provider;
            if (currentProviderSync != uninitializedMarker) {
                providerValue = currentProviderSync;
            } else {
                // No provider yet: queue the listener until one is set
                this.listeners = new CompositeListener2(this.listeners, listener);
                providerValue = null;
            }
        }
        if (providerValue != null) {
            // The listener is called outside the synchronized block, so its code never runs while
            // holding this object's monitor.
            listener.onValue(currentProviderSync);
        }
    }
}
