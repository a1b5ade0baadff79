/*
 * Stores a session URI built from an event bundle, together with the time it was saved, in the
 * measurement preferences. It also reports whether a session exists and whether it is older than
 * the configured timeout.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class SessionTracker2 {
    public final MeasurementService service;

    public SessionTracker2(MeasurementService service) {
        this.service = service;
    }

    public final void recordUriEvent(Bundle bundle, String str) {
        // This must run on the scheduler's worker thread. When the service is disabled, nothing is
        // recorded.
        this.service.getScheduler().checkOnWorkerThread();
        if (!this.service.isDisabled()) {
            String str2 = null;
            // An empty bundle leaves str2 null, so nothing is stored.
            if (!bundle.isEmpty()) {
                // An empty name becomes "auto". For example, the bundle {a="1"} with the name "x"
                // builds "x?a=1".
                if (true == str.isEmpty()) {
                    str = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                for (String str3 : bundle.keySet()) {
                    builder.appendQueryParameter(str3, bundle.getString(str3));
                }
                str2 = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str2)) {
                this.service.getPreferences().sessionUri.set(str2);
                LongPreference longPreference = this.service.getPreferences().sessionTimestamp;
                longPreference.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean hasSession() {
        // A stored timestamp above 0 means a session was recorded.
        return this.service.getPreferences().sessionTimestamp.get() > 0;
    }

    public final boolean isSessionExpired() {
        if (!hasSession()) {
            return false;
        }
        // Compares the milliseconds since the stored timestamp with the configured
        // SESSION_TIMEOUT. With no session the result is false, not expired.
        return System.currentTimeMillis() - this.service.getPreferences().sessionTimestamp.get() > this.service.config.getLong(null, ColorConstants.SESSION_TIMEOUT);
    }
}
