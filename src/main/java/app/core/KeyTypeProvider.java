package app.core;

/**
 * Supplies per-index key and type functions for list items.
 */
public interface KeyTypeProvider {

    Fn1<Integer, Object> getKey();

    Fn1<Integer, Object> getType();

}
