/*
 * Signals a failure to parse a ServerResponse, keeping the original throwable as the cause.
 */
package app.core;

public final class ServerResponseParseException extends ServiceException {
    public ServerResponseParseException(Throwable th) {
        super("unable to parse ServerResponse", th);
    }
}
