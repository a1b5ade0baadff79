/*
 * Declares no members of its own; it only extends ProtoList.
 */
package app.core;

public interface ExtendedCallback extends ProtoList {
}
