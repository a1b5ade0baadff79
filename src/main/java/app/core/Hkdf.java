/*
 * A base request built from the map and callback with fixed extra arguments. The same callback is
 * also returned as its serializer.
 */
package app.core;

import java.util.Map;

public final class Hkdf extends BaseRequest {
    public final Callback22<?> serializer;

    public Hkdf(Map<String, String> map, Callback22<?> callback22) {
        super("a", callback22, map, true, false);
        this.serializer = callback22;
    }

    @Override
    public final Callback22<?> getSerializer() {
        return this.serializer;
    }
}
