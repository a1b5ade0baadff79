/*
 * Keeps one ObserverEntry per key, pairing an ObserverSource with a result handler and an event
 * forwarder made for that key, and drives every source through the lifecycle: onStart attaches
 * handlers, onStop detaches them, and onDestroy releases everything and empties the map.
 * registerObserver needs mHandler and the inherited config set beforehand.
 */
package app.core;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class ObserverBinder extends ObserverBase {
    /**
     * Raw map from key to ObserverEntry; the lifecycle methods cast its values to ObserverEntry,
     * so only such entries may be stored.
     */
    public final HashMap mBoundObservers = new HashMap();
    public PlayerEventListener mLifecycleOwner;
    /**
     * Must be set before registerObserver; a null handler makes the getClass call there throw
     * NullPointerException.
     */
    public Handler mHandler;

    public abstract ObserverWrapper wrapObserver(Object key, ObserverWrapper observer);

    @Override public final void onStart() {
        for (ObserverEntry record : (Collection<ObserverEntry>) mBoundObservers.values()) {
            record.source.attach(record.resultHandler);
        }
    }

    @Override public final void onStop() {
        for (ObserverEntry record : (Collection<ObserverEntry>) mBoundObservers.values()) {
            record.source.detach(record.resultHandler);
        }
    }

    /**
     * Unlike onStart and onStop this one can be overridden; clearing the map after every source is
     * released means a later onStart finds nothing to attach.
     */
    @Override public void onDestroy() {
        for (ObserverEntry record : (Collection<ObserverEntry>) mBoundObservers.values()) {
            record.source.unregister(record.resultHandler);
            record.source.removeListener(record.forwarder);
            record.source.unbind(record.forwarder);
        }
        mBoundObservers.clear();
    }

    public abstract void updateObserver(Object key, ObserverSource source, UpdateParams observer);

    public final void registerObserver(Integer key, ObserverSource source) {
        // A key already in the map fails this state check before any handler, forwarder or entry
        // is created.
        Preconditions.checkState(!mBoundObservers.containsKey(key));
        BoundResultHandler boundResultHandler = new BoundResultHandler(this, key);
        MediaSourceEventForwarder mediaSourceEventForwarder = new MediaSourceEventForwarder(this, key);
        mBoundObservers.put(key, new ObserverEntry(source, boundResultHandler, mediaSourceEventForwarder));
        Handler handler = mHandler;
        handler.getClass();
        // The same forwarder goes to both initialize and registerDispatcher with the current
        // handler, and onDestroy later removes and unbinds that forwarder.
        source.initialize(handler, mediaSourceEventForwarder);
        Handler handler2 = mHandler;
        handler2.getClass();
        source.registerDispatcher(handler2, mediaSourceEventForwarder);
        PlayerEventListener lifecycle = mLifecycleOwner;
        ConfigHolder configHolder = config;
        // config, inherited from ObserverBase, must be non-null because register receives it with
        // the result handler and the lifecycle owner.
        Preconditions.checkNotNull(configHolder);
        source.register(boundResultHandler, lifecycle, configHolder);
        // Registering leaves a new source attached, so it is detached right away when there are no
        // active callers, matching the state onStop would produce.
        if (activeCallers.isEmpty()) {
            source.detach(boundResultHandler);
        }
    }

}
