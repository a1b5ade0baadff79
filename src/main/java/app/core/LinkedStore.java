/*
 * Holds entries in a LinkedHashMap, which keeps insertion order when iterated.
 */
package app.core;

import java.util.LinkedHashMap;

public final class LinkedStore {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
