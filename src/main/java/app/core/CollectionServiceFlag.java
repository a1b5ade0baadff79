/*
 * Defines one boolean flag, registered once in the static initializer against FlagUri's URI with
 * default false, and isEnabled reports its current value.
 */
package app.core;

import android.net.Uri;

public final class CollectionServiceFlag implements FlagSource {
    public static final BooleanFlag updateWithAnalyticsFlag;

    static {
        Uri uri = FlagUri.getUri();
        updateWithAnalyticsFlag = new FlagBuilder(uri, false, true)
                .defineBoolean("measurement.collection.service.update_with_analytics_fix", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) updateWithAnalyticsFlag.get();
    }
}
