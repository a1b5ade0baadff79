/*
 * An IOException carrying a recoverable flag and an int code. wrapRecoverable marks a wrapped
 * array-index failure as recoverable, while create builds a non-recoverable one with no cause;
 * both use code 1.
 */
package app.core;

import java.io.IOException;

public class RecoverableIoException extends IOException {
    
    public final boolean recoverable;
    public final int code;

    public RecoverableIoException(String message, RuntimeException cause, boolean recoverable, int code) {
        super(message, cause);
        this.recoverable = recoverable;
        this.code = code;
    }

    public static RecoverableIoException wrapRecoverable(String message, ArrayIndexOutOfBoundsException cause) {
        return new RecoverableIoException(message, cause, true, 1);
    }

    public static RecoverableIoException create(String message) {
        return new RecoverableIoException(message, null, false, 1);
    }
}
