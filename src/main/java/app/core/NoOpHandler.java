/*
 * Implements SelectionEvent without adding or overriding any member.
 */
package app.core;

public final class NoOpHandler implements SelectionEvent {
}
