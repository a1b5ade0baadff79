/*
 * Final class implementing DatabaseHandle that declares no members of its own.
 */
package app.core;

public final class TaskOwner implements DatabaseHandle {
}
