/*
 * Tracks whether one ad unit is currently exposed and reports each change to the exposure reporter
 * held by the app-wide container. Ad events arrive through onAdEvent, which passes the event's
 * visibility flag to setExposed. Under the instance lock, only a change in the flag leads to a
 * begin or end exposure report; a repeated equal value does nothing. Each report goes through a
 * client call when the client is ready, and otherwise through a method invoked by name.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public final class AdExposureTracker implements AdEventListener
{
    public final Context context;
    public final String adUnitId;
    public boolean exposed;
    public final Object lock;
    
    public AdExposureTracker(final Context context, final String adUnitId) {
        // Prefers the application context and falls back to the given context when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = adUnitId;
        this.exposed = false;
        this.lock = new Object();
    }
    
    @Override
    public final void onAdEvent(final AdEvent event) {
        this.setExposed(event.visible);
    }
    
    public final void setExposed(final boolean exposed) {
        final AppContainer container = AppContainer.instance;
        // Checked before the lock. While reporting is disabled the stored flag is not updated, so
        // the first call after enabling is compared with the old value.
        if (!container.exposureReporter.isEnabled(this.context)) {
            return;
        }
        synchronized (this.lock) {
            // Example: with the flag false, setExposed(true) stores true and begins exposure; a
            // second setExposed(true) returns here with no report.
            if (this.exposed == exposed) {
                return;
            }
            this.exposed = exposed;
            // The flag is already updated at this point, so an empty unit id only skips the
            // report, not the state change.
            if (TextUtils.isEmpty(this.adUnitId)) {
                return;
            }
            if (this.exposed) {
                final ExposureReporter w = container.exposureReporter;
                final Context context = this.context;
                final String adUnitId = this.adUnitId;
                if (!w.isEnabled(context)) {
                    return;
                }
                // Both branches pass the same operation name, so the ready client and the by-name
                // path report the same begin or end event.
                if (ExposureReporter.isClientReady(context)) {
                    w.runCall(new BeginExposureCall(adUnitId), "beginAdUnitExposure");
                }
                else {
                    w.invokeMethod(context, adUnitId, "beginAdUnitExposure");
                }
            }
            else {
                final ExposureReporter w2 = container.exposureReporter;
                final Context context2 = this.context;
                final String adUnitId2 = this.adUnitId;
                if (!w2.isEnabled(context2)) {
                    return;
                }
                if (ExposureReporter.isClientReady(context2)) {
                    w2.runCall(new ExposureCallTask(0, adUnitId2), "endAdUnitExposure");
                }
                else {
                    w2.invokeMethod(context2, adUnitId2, "endAdUnitExposure");
                }
            }
        }
    }
}
