/*
 * Passes the map's content_url_opted_out flag to the telemetry store as its opt-out state.
 */
package app.core;

import java.util.HashMap;

public final class ContentUrlOptOutListener implements ParamsCallback {
    public final TelemetryStore logger;

    public ContentUrlOptOutListener(TelemetryStoreImpl store) {
        this.logger = store;
    }

    @Override
    public final void accept(HashMap map) {
        // A missing key or any text other than "true", in any case, means not opted out.
        logger.setOptedOut(Boolean.parseBoolean((String) map.get("content_url_opted_out")));
    }
}
