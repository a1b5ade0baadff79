/*
 * Thrown for a protocol message tag whose wire type is invalid. It subclasses
 * MalformedUtf8Exception, so handlers for that type catch it too.
 */
package app.core;

public final class InvalidWireTypeException extends MalformedUtf8Exception {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
