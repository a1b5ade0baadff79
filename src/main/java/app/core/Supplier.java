/*
 * Contract that yields an untyped value on each get call.
 */
package app.core;

public interface Supplier {
    Object get();
}
