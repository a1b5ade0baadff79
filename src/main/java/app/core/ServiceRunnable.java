/*
 * Runnable that captures two strings, a flag and a callback. When run, it takes the analytics
 * session from the service, checks that it is on the worker thread and initialized, builds a
 * payload, and queues a UserPropertiesRequest to run once the session is connected.
 */
package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceRunnable implements Runnable {
    public final ResultCallback callback;
    public final boolean flag;
    public final String first;
    public final AppMeasurementDynamiteService service;
    public final String second;

    public ServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, ResultCallback resultCallback, String str, String str2, boolean z) {
        this.service = appMeasurementDynamiteService;
        this.callback = resultCallback;
        this.first = str;
        this.second = str2;
        this.flag = z;
    }

    @Override
    public final void run() {
        AnalyticsSession analyticsSession = this.service.D.getAnalyticsSession();
        ResultCallback resultCallback = this.callback;
        String str = this.first;
        String str2 = this.second;
        boolean z = this.flag;
        // Both checks run before buildPayload, so a misused call fails before any payload or
        // request is created.
        analyticsSession.checkOnWorkerThread();
        analyticsSession.checkInitialized();
        PayloadRecord payload = analyticsSession.buildPayload(false);
        analyticsSession.runWhenConnected(new UserPropertiesRequest(analyticsSession, str, str2, payload, z, resultCallback));
    }
}
