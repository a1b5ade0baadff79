/*
 * Resource registry whose entries map keeps insertion order when iterated.
 */
package app.core;

import java.util.LinkedHashMap;

public final class OrderedStore extends ResourceRegistry {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
