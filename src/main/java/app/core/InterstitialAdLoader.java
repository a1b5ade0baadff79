/*
 * Starts one interstitial ad load at a time. handleRequest validates the ad unit and rejects a
 * call while a previous load future is still pending. It then fills the shared targeting builder,
 * builds the request and session components, and starts rendering. The render future is stored in
 * loadFuture, and completion is handled by an InterstitialLoadCallback run on the executor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class InterstitialAdLoader implements PermissionChecker {
    public final Context context;
    public final Executor executor;
    public final AdsCore adsCore;
    public final AdListener listener;
    public final AdCallbackRelay appEventListener;
    public final ResponseSink responseSink;
    public final TargetingBuilder requestParams;
    /**
     * Set by each accepted request; isEnabled reads it to report a load that is still in flight.
     */
    public LabeledFuture loadFuture;
    /**
     * Read at every request and passed into the session fallback, so it must be assigned before
     * handleRequest for a request to see it.
     */
    public RemoteCallback adConfig;


    public InterstitialAdLoader(Context context, Executor executor, AdsCore adsCore, AdListener listener, AdCallbackRelay appEventListener, TargetingBuilder requestParams) {
        this.context = context;
        this.executor = executor;
        this.adsCore = adsCore;
        this.listener = listener;
        this.requestParams = requestParams;
        this.appEventListener = appEventListener;
        responseSink = adsCore.createResponseSink();
    }

    /**
     * Returns true only when a load was started. A null ad unit or an unfinished previous load
     * returns false without starting anything.
     */
    @Override
    public boolean handleRequest(RequestInfo requestInfo, String adUnitId, RequestParamsBase params, ResultCallback5 resultCallback) {
        if (adUnitId == null) {
            Logger3.log("Ad unit ID should not be null for interstitial ad.");
            // For a null ad unit, an IndexedRunnable(6, this) is posted to the executor before
            // returning false.
            executor.execute(new IndexedRunnable(6, this));
            return false;
        }
        // Guards against overlapping loads: a non-null future that is not done makes the call
        // return false.
        if (isEnabled()) {
            return false;
        }
        if ((Boolean) FlagRegistry.instance.reader.get(FlagKeys.SETTINGS_OVERRIDE) && requestInfo.isInterstitial) {
            adsCore.getSettings().setEnabled(true);
        }

        MediationData mediationData = ((RequestParamsHolder) params).mediationData;
        // The builder is a single instance kept across calls, so each request overwrites its ad
        // unit, mediation and request fields before build.
        TargetingBuilder targetingBuilder = requestParams;
        targetingBuilder.adUnit = adUnitId;
        targetingBuilder.mediation = mediationData;
        targetingBuilder.request = requestInfo;
        TargetingInfo targeting = targetingBuilder.build();
        FetchTrigger ormmaController = TargetingRequestFactory.fromTargeting(targeting);
        Request request = Preconditions.createRequest(context, ormmaController, 4, requestInfo);

        AppComponents2 appComponents;
        // With the reduced-listeners flag, only the primary and secondary listener lists receive
        // the listener. Otherwise appEventListener, when non-null, and the listener are registered
        // across every listener list, some of them more than once.
        if ((Boolean) FlagRegistry.instance.reader.get(FlagKeys.REDUCED_LISTENERS)) {
            SessionBuilder sessionBuilder = adsCore.createSessionBuilder();
            ObjectPair contextTargeting = new ObjectPair(2);
            contextTargeting.first = context;
            contextTargeting.second = targeting;
            ErrorReport errorReport = new ErrorReport(contextTargeting);
            sessionBuilder.requestMapper = errorReport;
            SignalBuilder signalBuilder = new SignalBuilder();
            signalBuilder.addPrimary(listener, executor);
            signalBuilder.addSecondary(listener, executor);
            BuilderAdapter componentFactory = new BuilderAdapter(signalBuilder);
            sessionBuilder.sessionFactory = componentFactory;
            ConfigHolder adFactory = new ConfigHolder(0, adConfig);
            sessionBuilder.fallback = adFactory;
            appComponents = sessionBuilder.build();
        } else {
            SignalBuilder signalBuilder = new SignalBuilder();
            if (appEventListener != null) {
                signalBuilder.primaryListeners.add(new Tuple(appEventListener, executor));
                signalBuilder.secondaryListeners.add(new Tuple(appEventListener, executor));
                signalBuilder.addAppEvents(appEventListener, executor);
            }
            SessionBuilder sessionBuilder = adsCore.createSessionBuilder();
            ObjectPair contextTargeting = new ObjectPair(2);
            contextTargeting.first = context;
            contextTargeting.second = targeting;
            ErrorReport errorReport = new ErrorReport(contextTargeting);
            sessionBuilder.requestMapper = errorReport;
            signalBuilder.addPrimary(listener, executor);
            signalBuilder.primaryListeners.add(new Tuple(listener, executor));
            signalBuilder.secondaryListeners.add(new Tuple(listener, executor));
            signalBuilder.addAppEvents(listener, executor);
            signalBuilder.tertiaryListeners.add(new Tuple(listener, executor));
            signalBuilder.addTertiary(listener, executor);
            signalBuilder.addSecondary(listener, executor);
            signalBuilder.bannerListeners.add(new Tuple(listener, executor));
            signalBuilder.interstitialListeners.add(new Tuple(listener, executor));
            BuilderAdapter componentFactory = new BuilderAdapter(signalBuilder);
            sessionBuilder.sessionFactory = componentFactory;
            ConfigHolder adFactory = new ConfigHolder(0, adConfig);
            sessionBuilder.fallback = adFactory;
            appComponents = sessionBuilder.build();
        }
        Callback5 callback5 = null;
        // The callback is fetched and tagged with format 4 and the request slot only under the
        // experiment; otherwise a null callback is passed on.
        if ((Boolean) Experiments.ENABLED.get()) {
            callback5 = (Callback5) appComponents.callbackProvider.get();
            callback5.setFormat(4);
            callback5.setRequestSlot(requestInfo.slot);
        }

        RendererSet rendererSet = appComponents.getRenderers();
        // Overwriting loadFuture here is what makes isEnabled report true until this render
        // completes.
        this.loadFuture = rendererSet.render(rendererSet.createRequest());
        AppUtils3.addListenerTo(loadFuture, new InterstitialLoadCallback(this, resultCallback, callback5, request, appComponents), executor);
        return true;
    }
    @Override
    public boolean isEnabled() {
        LabeledFuture future = loadFuture;
        return future != null && !future.isDone();
    }
}
