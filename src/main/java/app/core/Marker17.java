/*
 * An empty marker interface that declares no members to implement.
 */
package app.core;

public interface Marker17 {
}
