/*
 * Builds the log_event_and_bundle_v2 flag once in the static initializer and reads its current
 * boolean value on each isEnabled call.
 */
package app.core;

import android.net.Uri;

public final class LogEventFlagProvider implements LogEventAndBundleFlag {
    public static final BooleanFlag logEventAndBundleV2Flag;

    static {
        Uri uri = FlagUri.contentUri();
        logEventAndBundleV2Flag = new FlagBuilder(uri, false, true).createFlag("measurement.collection.log_event_and_bundle_v2", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) logEventAndBundleV2Flag.get()).booleanValue();
    }
}
