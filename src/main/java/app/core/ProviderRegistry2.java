/*
 * Object whose two untyped fields hold different things depending on the constructor used. Each
 * method casts them to the types it needs, so a method works only on instances built for it. The
 * map-based form serves synchronized lookups and a cached read-only copy. The other forms back a
 * parameter copy with a marker, or a config read.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ProviderRegistry2 implements Factory, Observer2, ValueSupplier {
    public Object store;
    public Object snapshot;

    public ProviderRegistry2(int arg) {
        // 3 leaves both fields null, 4 creates only an empty map, and any other value creates a
        // 64-capacity map plus an empty AtomicReference.
        if (arg != 3) {
            if (arg != 4) {
                store = new HashMap(64);
                snapshot = new AtomicReference();
            } else {
                store = new HashMap();
            }
        }
    }

    public ProviderRegistry2(Object obj, String exception) {
        this.store = obj;
        this.snapshot = exception;
    }

    public ProviderRegistry2(SourceHandle handle, String name) {
        this.store = handle;
        this.snapshot = name;
    }

    @Override
    public final ParamBundle apply(ValueSource source) {
        ParamBundle b = ((ParamBundle)this.store).copy();
        String str = (String)this.snapshot;
        // The source is stored under the name, and the same name is also flagged true in the
        // copy's markers map, so the original bundle stays unchanged.
        b.put(str, source);
        ((Map) b.markers).put(str, Boolean.TRUE);
        return b;
    }
    @Override
    public final void accept(Object obj) {
        // The argument is only cast, so anything other than an Event throws ClassCastException.
        Event event = (Event) obj;

    }
    public final SerializerWriter findByClass(Class<?> cls) {
        synchronized (this) {
            // Lookups lock this instance so they do not overlap other synchronized methods; the
            // key is built with false as its second argument.
            return (SerializerWriter)((HashMap)store).get(new TypeKey(cls, false));
        }
    }
    public final SerializerWriter findByKey(TypeDescriptor key) {
        synchronized (this) {
            return (SerializerWriter)((HashMap)store).get(new TypeKey(key, false));
        }
    }
    public final synchronized Map getSnapshot() {
        if (snapshot == null) {
            // Built on the first call and then cached, so later changes to store do not appear in
            // snapshots already handed out.
            snapshot = Collections.unmodifiableMap(new HashMap((Map) store));
        }
        return (Map) snapshot;
    }
    @Override
    public final Object supply() {
        ConfigEntry entry = (ConfigEntry)this.store;
        // The entry's raw value is converted by the reader on every call, with no caching.
        return ((ConfigReader)this.snapshot).read(entry.value);
    }
}
