/*
 * Maps a LogRecord to its id. A null or empty id gives "" even in debug, and otherwise a fixed
 * placeholder replaces the id while DebugFlags.isEnabled() is true.
 */
package app.core;

import android.text.TextUtils;

public final class DebugLogIdMapper implements Function {
    public static final DebugLogIdMapper INSTANCE = new DebugLogIdMapper();

    @Override
    public final Object apply(Object item) {
        LogRecord record = (LogRecord) item;
        String id = record.id;
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        if (DebugFlags.isEnabled()) {
            return "fakeForAdDebugLog";
        }
        return id;
    }
}
