/*
 * Supplies a value together with a descriptor for that value.
 */
package app.core;

public interface ValueProvider {
    ValueDescriptor getDescriptor();

    Object getValue();
}
