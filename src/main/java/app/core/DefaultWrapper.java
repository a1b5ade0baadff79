/*
 * Final BaseWrapper subclass that adds no members and only inherits its behaviour.
 */
package app.core;

public final class DefaultWrapper extends BaseWrapper {
}
