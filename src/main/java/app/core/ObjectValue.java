/*
 * JSON object element whose equality and hash code depend only on its entries map, so two
 * instances with equal entries are equal and hash alike.
 */
package app.core;

public final class ObjectValue extends JsonElement {
    /**
     * Map of items of JSON type.
     */
    public final OrderedMap<String, JsonElement> entries = new OrderedMap<>(false);

    @Override
    public final boolean equals(Object o) {
        return o == this || o instanceof ObjectValue && ((ObjectValue) o).entries.equals(entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }
}
