/*
 * Implements the ad service without doing any ad work. Both load methods log a message saying
 * Google Play services is missing or out of date. Each then posts a ResultRunnable wrapping the
 * given listener to the main handler. Every setter ignores its argument, the getters return empty
 * or null values, and isInitialized reports false.
 */
package app.core;

import android.os.Bundle;

import app.core.id8;
import app.core.ih2;

public final class FallbackAdService extends AdServiceBase {

    @Override
    public final void setRewardedAdListener(RewardedAdListener listener) {
    }

    @Override
    public final void setAppMuted(ih2 me, boolean muted) {
    }

    @Override
    public final void setServiceListener(ServiceListener listener) {
    }

    @Override
    public final void loadAd(RequestInfo requestInfo, id8 listener) {
        Logger3.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Handler.post queues the runnable, so it runs only after loadAd has returned to its
        // caller.
        Handlers.MAIN.post(new ResultRunnable(listener));
    }

    @Override
    public final void setReadyListener(ReadyListener listener) {
    }

    @Override
    public final Bundle getMetadata() {
        // A new empty Bundle is returned on each call, never null, so callers can read it without
        // a null check.
        return new Bundle();
    }

    @Override
    public final ParcelableInfo getAdInfo() {
        return null;
    }

    @Override
    public final String getVersionString() {
        // An empty version string rather than null.
        return "";
    }

    @Override
    public final void loadAdAsync(RequestInfo requestInfo, id8 callback) {
        Logger3.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Same log and deferred post as loadAd, so both entry points behave the same way.
        Handlers.MAIN.post(new ResultRunnable(callback));
    }

    @Override
    public final SessionEvent getSessionEvent() {
        return null;
    }

    @Override
    public final void setContext(ih2 objectWrapper) {
    }

    @Override
    public final void setSession(SessionHandle sessionHandle) {
    }

    @Override
    public final boolean isInitialized() {
        // Returns false on every call.
        return false;
    }

    @Override
    public final void setDebugMode(boolean z) {
    }

    @Override
    public final void setSessionConfig(SessionConfig sessionConfig) {
    }
}
