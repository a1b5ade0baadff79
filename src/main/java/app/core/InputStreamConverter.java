/*
 * Shared converter whose invoke casts its argument to InputStream and returns
 * wrapNullableValue(null) whatever the stream holds.
 */
package app.core;

import java.io.InputStream;

public final class InputStreamConverter implements RemoteCallable {

    public static final InputStreamConverter INSTANCE = new InputStreamConverter();

    @Override
    public final AdRequest invoke(Object source) {
        InputStream is = (InputStream) source;
        return ResultWrappers.wrapNullableValue(null);
    }
}
