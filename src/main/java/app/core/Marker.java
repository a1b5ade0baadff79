/*
 * Empty interface with no methods; implementing it only adds a type tag.
 */
package app.core;

public interface Marker {}
