/*
 * A checked exception that carries only a message and no cause.
 */
package app.core;

public final class SimpleException extends Exception {
    public SimpleException(String message) {
        super(message);
    }
}
