/*
 * Adapts one delegate object to several callback roles, casting it to the type each method needs.
 * An exception is dispatched to a Delegate, register puts into a Map, and consume calls onEnd on
 * the given event. A delegate of the wrong type fails with ClassCastException when the method is
 * called.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DelegatingCallback implements ErrorListener, ValueConsumer {
    public final Object delegate;

    public DelegatingCallback() {
        // The initial capacity is (int) (30 / 0.75 + 1) = 41, so about 30 entries fit before the
        // map resizes under its 0.75 load factor.
        this.delegate = new LinkedHashMap((int) ((30 / 0.75f) + 1.0f));
    }

    public DelegatingCallback(Object delegate) {
        this.delegate = delegate;
    }

    public DelegatingCallback(CallbackOwner owner, Object delegate, long extra) {
        this.delegate = delegate;
    }

    @Override
    public void onStateChanged(ExportException exception) {
        Object obj = this.delegate;
        ((Delegate) obj).dispatch(exception);
    }

    public void register(String key, eltatro.T2S.registry.RegistryEntry entry) {
        ((Map) this.delegate).put(key, entry);
    }

    @Override
    public void consume(Object obj) {
        ((Event) obj).onEnd();
    }
}
