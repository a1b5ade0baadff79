/*
 * Runnable with two jobs chosen by mode: initializing an ads manager under its lock, or fetching
 * the analytics app instance id and caching it. The three generic slots hold different objects per
 * mode, set by the matching constructor. In the fetch mode the finally block always hands the
 * result, possibly null, to the callback, including on early returns.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

public final class StartupRunnable implements Runnable {

    // 0: initialize the ads manager, otherwise: fetch the app instance id
    public final int mode;

    /**
     * Mode 0: the ads manager; mode 1: the payload record.
     */
    public final Object first;

    /**
     * Mode 0: the application context; mode 1: the result callback.
     */
    public final Object second;

    /**
     * Mode 1 only: the analytics session; null in mode 0.
     */
    public final Object third;

    public StartupRunnable(AdsManager adsManager, Application application) {
        this.mode = 0;
        this.first = adsManager;
        this.second = application;
        this.third = null;
    }

    public StartupRunnable(AnalyticsSession analyticsSession, PayloadRecord payloadRecord, ResultCallback resultCallback) {
        this.mode = 1;
        this.third = analyticsSession;
        this.first = payloadRecord;
        this.second = resultCallback;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            String appInstanceId = null;
            try {
                // Without analytics-storage consent, both the cached and stored ids are cleared
                // and null is delivered.
                if (!((AnalyticsSession) this.third).host.preferences().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ((AnalyticsSession) this.third).host.logger().info.log("Analytics storage consent denied; will not get app instance id");
                    ((AnalyticsSession) this.third).host.identity().cachedAppInstanceId.set(null);
                    ((AnalyticsSession) this.third).host.preferences().appInstanceId.store(null);
                    return;
                }
                AnalyticsSession analyticsSession = (AnalyticsSession) this.third;
                IAppInstanceIdService iAppInstanceIdService = analyticsSession.service;
                // With no service bound, the failure is logged and null is delivered.
                if (iAppInstanceIdService == null) {
                    analyticsSession.host.logger().error.log("Failed to get app instance id");
                    return;
                }
                Preconditions2.checkNotNull((PayloadRecord) this.first);
                appInstanceId = iAppInstanceIdService.getAppInstanceId((PayloadRecord) this.first);
                // A null id leaves existing cached and stored values untouched.
                if (appInstanceId != null) {
                    ((AnalyticsSession) this.third).host.identity().cachedAppInstanceId.set(appInstanceId);
                    ((AnalyticsSession) this.third).host.preferences().appInstanceId.store(appInstanceId);
                }
                ((AnalyticsSession) this.third).resetIdleTimer();
            } catch (RemoteException e) {
                ((AnalyticsSession) this.third).host.logger().error.logWithCause(e, "Failed to get app instance id");
            } finally {
                ((AnalyticsSession) this.third).host.results().deliver(appInstanceId, (ResultCallback) this.second);
            }
        } else {
            AdsManager adsManager = (AdsManager) this.first;
            Context context = (Context) this.second;
            // Initialization runs under the manager's lock so it does not overlap other locked
            // work on the same manager.
            synchronized (adsManager.lock) {
                adsManager.initialize(context);
            }
        }
    }
}
