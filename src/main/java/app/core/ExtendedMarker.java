/*
 * Marker interface extending Marker4 with no members of its own.
 */
package app.core;

public interface ExtendedMarker extends Marker4 {
}
