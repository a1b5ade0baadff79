/*
 * Handles the outcome of an app-open ad load for AppOpenAdLoader. It clears the loader's
 * pendingRequest and tells the listener of the result. It then reports the result either to the
 * signal listener, when REPORTING is on and one exists, or to the loader's event sink. Both
 * outcomes do their updates while holding the loader's lock. On success under
 * FORWARD_LOAD_LISTENER, the loaded ad's composite listener gets the loader's callbackHolder. On
 * failure, the error comes from the loader's current component when one exists, otherwise from the
 * throwable alone.
 */
package app.core;

public final class ServiceCallback implements Handler2 {
    public final AppOpenAdLoader loader;
    public final ResultCallback5 listener;
    public final Request responseBuilder;
    public final DefaultConfigHolder requestFactory;
    public final Callback5 signalListener;

    public ServiceCallback(AppOpenAdLoader loader,
                           ResultCallback5 listener,
                           Callback5 signalListener,
                           Request responseBuilder,
                           DefaultConfigHolder requestFactory) {
        this.loader = loader;
        this.listener = listener;
        this.signalListener = signalListener;
        this.responseBuilder = responseBuilder;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        LoadedAppOpenAd loadedApp = (LoadedAppOpenAd) loadedAd;
        // Locking the loader serializes this with onAdFailed and any other code that locks the
        // loader.
        synchronized (this.loader) {
            this.loader.pendingRequest = null;
            FlagKey flag = FlagKeys.FORWARD_LOAD_LISTENER;
            if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(flag)).booleanValue()) {
                AdListenerWrapper wrapper = loadedApp.listenerHolder.wrapper;
                ResultCallbackHolder processor = this.loader.callbackHolder;
                CompositeListener composite = (CompositeListener) wrapper.listener;
                // The forwarding is wired before listener.onData hands the ad on.
                composite.tertiaryListener = processor;
            }
            this.listener.onData(loadedApp);
            // Exactly one reporting route runs, and the early return keeps the event sink from
            // also recording the result.
            if (((Boolean) RemoteFlags.REPORTING.get()).booleanValue() && this.signalListener != null) {
                Callback5 auction = this.signalListener;
                auction.setPayload(loadedApp.response.payload);
                auction.setResponseId(loadedApp.responseInfo.responseId);
                Request builder = this.responseBuilder;
                builder.setSuccess(true);
                auction.attach(builder);
                auction.submit();
                return;
            }
            RequestEventSink appListener = this.loader.eventSink;
            Request builder = this.responseBuilder;
            builder.setPayload(loadedApp.response.payload);
            builder.setResponseId(loadedApp.responseInfo.responseId);
            builder.setSuccess(true);
            appListener.record(builder.build());
        }
    }

    @Override
    public final void onAdFailed(Throwable t) {
        // The component is read before the lock is taken, so the error conversion runs unlocked.
        AppOpenAdComponent response = (AppOpenAdComponent) this.loader.responseSource.peek();
        ConfigData error;
        if (response == null) {
            // With no component, the error is built from the throwable alone, with null as the
            // second argument.
            error = AdErrors.fromThrowable(t, null);
        } else {
            ResponseFactory responseFactory = response.responseFactory();
            error = responseFactory.toError(t);
        }

        synchronized (this.loader) {
            AppOpenAdLoader loader = this.loader;
            loader.pendingRequest = null;
            if (response != null) {
                // With a component, its result holder gets the error. Under the flag, a
                // DispatchTask2 holding this callback and the error also runs on the background
                // executor.
                ResultHandlerHolder resultHolder = response.resultHolder();
                resultHolder.setError(error);
                FlagKey flag = FlagKeys.FORWARD_LOAD_LISTENER;
                if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(flag)).booleanValue()) {
                    ExecutorWrapper backgroundExecutor = this.loader.backgroundExecutor;
                    backgroundExecutor.execute(new DispatchTask2(this, error, 2));
                }
            } else {
                // Without a component, the loader's own callbackHolder gets the error, and a
                // component built from requestFactory has its load listener notified.
                ResultCallbackHolder callbackHolder = loader.callbackHolder;
                callbackHolder.setError(error);
                ((AppOpenAdComponent) this.loader.buildComponent(this.requestFactory).get()).responseFactory().loadListener.notifyFailure();
            }

            String tag = "AppOpenAdLoader.onFailure";
            // Reported with the error code and a fixed tag before onLoadFailed, whichever
            // reporting route follows.
            ErrorReporter.report(error.code, tag, t);
            this.listener.onLoadFailed();
            if (((Boolean) RemoteFlags.REPORTING.get()).booleanValue() && this.signalListener != null) {
                Callback5 auction = this.signalListener;
                auction.setError(error);
                Request builder = this.responseBuilder;
                // On the signal route the error goes to the signal listener itself, and the
                // builder carries only success=false.
                builder.setSuccess(false);
                auction.attach(builder);
                auction.submit();
                return;
            }
            RequestEventSink appListener = this.loader.eventSink;
            Request builder = this.responseBuilder;
            builder.setError(error);
            builder.setSuccess(false);
            appListener.record(builder.build());
        }
    }
}
