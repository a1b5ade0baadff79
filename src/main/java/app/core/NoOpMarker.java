/*
 * Final class with no members, usable only as a type or marker instance.
 */
package app.core;

public final class NoOpMarker {
}
