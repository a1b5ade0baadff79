/*
 * Maps a log entry to a tag: empty for a null or empty tag, a fixed debug tag when DebugFlags is
 * enabled, and the entry's own tag otherwise.
 */
package app.core;

import android.text.TextUtils;

public final class DebugLogTagMapper implements Function {
    public static final DebugLogTagMapper INSTANCE = new DebugLogTagMapper();

    @Override
    public final Object apply(Object obj) {
        String str = ((LogEntry) obj).tag;
        return TextUtils.isEmpty(str) ? "" : DebugFlags.isEnabled() ? "fakeForAdDebugLog" : str;
    }
}
