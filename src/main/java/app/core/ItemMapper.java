/*
 * Mapper that returns its input cast to MappedItem; any other type throws ClassCastException.
 */
package app.core;

public final class ItemMapper implements Mapper {
    public static final ItemMapper INSTANCE = new ItemMapper();

    @Override
    public Object apply(Object it) {
        return (MappedItem) it;
    }
}
