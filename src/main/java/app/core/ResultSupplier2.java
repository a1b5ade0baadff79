/*
 * Supplies a ResultDescriptor on each get call.
 */
package app.core;

public interface ResultSupplier2<T> {
    ResultDescriptor get();
}
