/*
 * A DataLoadException that wraps an IOException together with an int value.
 */
package app.core;

import java.io.IOException;

public final class IOFailureException extends DataLoadException {
    public IOFailureException(int i, IOException exception) {
        super(i, exception);
    }
}
