/*
 * Marker type whose instances compare with other Versioned values. It adds no methods.
 */
package app.core;

public interface Versioned extends Comparable<Versioned> {
}
