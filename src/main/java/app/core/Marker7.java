/*
 * Interface with no members, so implementing it only adds a type.
 */
package app.core;

public interface Marker7 {}
