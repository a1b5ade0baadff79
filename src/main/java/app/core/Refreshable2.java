/*
 * Declares one argument-less refresh call for implementers typed by a Payload subtype.
 */
package app.core;

public interface Refreshable2<R extends Payload> {
    void refresh();
}
