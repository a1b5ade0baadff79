/*
 * Ad manager implementation that does no work. Setters discard their arguments, queries return
 * false, null or an empty Bundle, and lifecycle calls are empty. The one active path is loadAd,
 * which logs an error about missing or outdated Google Play services, posts an AdLoaderTask
 * carrying this loader to the main-thread handler and returns false. setAdListener is the only
 * setter that keeps its argument.
 */
package app.core;

import android.os.Bundle;

public final class NoOpAdLoader extends AdManagerStub {

    /**
     * Written only by setAdListener; the task posted by loadAd receives this instance, so it can
     * read this field.
     */
    public AdListener adListener;

    public NoOpAdLoader() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setImmersiveMode(boolean value) {
    }

    @Override
    public final boolean isLoading() {
        // Always false, because loadAd never starts a load.
        return false;
    }

    @Override
    public final void setOrientationInfo(OrientationInfo info) {
    }

    @Override
    public final void setAdClickListener(AdClickListener listener) {
    }

    @Override
    public final void setAdEventListener(AdEventListener listener) {
    }

    @Override
    public final void loadAdWithCallback(
            RequestInfo request,
            LoadCallback listener) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final boolean loadAd(RequestInfo request) {
        // The problem is only logged; nothing is thrown to the caller.
        AdLogger.error(
                "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posted rather than run inline, so the task runs later on the main thread instead of
        // inside this call.
        MainThread.handler.post(new AdLoaderTask(0, this));
        return false;
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void setVideoOptions(VideoOptions options) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void setAdSize(AdSizeInfo params) {
    }

    @Override
    public final boolean isLoaded() {
        // Always false; no ad is ever loaded.
        return false;
    }

    @Override
    public final void setSession(SessionHandle session) {
    }

    @Override
    public final void recordImpression() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void setContentSettings(ContentSettings settings) {
    }

    @Override
    public final void showPending() {
    }

    @Override
    public final AdListener getAdListener() {
        // Returns null even after setAdListener has stored a listener in adListener.
        return null;
    }

    @Override
    public final Bundle getAdMetadata() {
        // A new empty Bundle on each call, so callers get a non-null value and changes to it do
        // not carry into later calls.
        return new Bundle();
    }

    @Override
    public final AdSizeInfo getAdSize() {
        return null;
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final void setCorrelationId(CorrelationIdProxy correlationId) {
    }

    @Override
    public final ParcelableInfo getParcelableInfo() {
        return null;
    }

    @Override
    public final ObjectWrapper getWrappedView() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final String getMediationAdapterName() {
        return null;
    }

    @Override
    public final void setAppEventListener(AppEventListener info) {
    }

    @Override
    public final void setMetadataListener(MetadataListener listener) {
    }

    @Override
    public final void setServiceController(ServiceController controller) {
    }

    @Override
    public final void setWrappedView(ObjectWrapper wrapper) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) {
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final void notifyShown() {
    }

    @Override
    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
