/*
 * Loads a mediation ad through an adapter and connects the ad's events to it. consume runs first:
 * if the adapter is not initialized, it stores a ProviderBinding as the owner listener's
 * initListener and starts initialization, with the owner as the init callback. Otherwise it goes
 * straight to reportLoadFailure, which issues the load. produce builds an ad component keyed by
 * request, response and handle tag. It forwards load events to the adapter on the executor and
 * installs a PlaybackListener in the owner listener.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdapterLoader implements Processor {
    public final Context context;
    public final Executor executor;
    public final AdComponentFactory loader;

    /**
     * Issues the actual loadAd call with the config's targeting and the adapter params as a
     * string. Any throwable from the delegate is wrapped and then caught by the outer handler,
     * which composes a message and checks log level 5 but does not rethrow, so callers never see a
     * load error.
     */
    public static final void reportLoadFailure(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        try {
            MediationAdapter adapter = (MediationAdapter) handle.value;
            TargetingParams targeting = ((AdConfig) request.payload.config).targeting;
            String params = response.adapterParams.toString();
            try {
                adapter.delegate.loadAd(targeting, params);
                return;
            } catch (Throwable th) {
                throw new WrappedException(th);
            }
        } catch (Exception e) {
            "Fail to load ad from adapter ".concat(String.valueOf(handle.tag));
            AdLog.isLoggable(5);
        }
    }

    @Override
    public final Object produce(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        AdComponent component = this.loader.create(new AdRequestKey(request, response, handle.tag), new AdapterModule(new AdapterHandleProvider(handle)));
        component.loadEvents().addListener(new AdapterEventListener((MediationAdapter) handle.value), this.executor);
        ImpressionEvents impressions = component.impressionEvents();
        ClickEvents clicks = component.clickEvents();
        OpenEvents opens = component.openEvents();
        RewardEvents rewards = component.rewardEvents();
        AdapterListener listener = (AdapterListener) handle.owner;
        PlaybackListener playbackListener = new PlaybackListener(opens, clicks, impressions, rewards);
        // The listener's fields are written under its own monitor, the same lock consume holds
        // when it sets initListener.
        synchronized (listener) {
            listener.eventListener = playbackListener;
        }
        return component.adObject();
    }

    @Override
    public final void consume(AdLoadRequest request, AdResponse response, AdapterHandle handle) throws WrappedException {
        if (!((MediationAdapter) handle.value).isInitialized()) {
            ProviderBinding binding = new ProviderBinding(this, request, response, handle);
            AdapterListener listener = (AdapterListener) handle.owner;
            synchronized (listener) {
                listener.initListener = binding;
            }
            MediationAdapter adapter = (MediationAdapter) handle.value;
            Context context = this.context;
            TargetingParams targeting = ((AdConfig) request.payload.config).targeting;
            MediationInitCallback callback = (MediationInitCallback) handle.owner;
            String params = response.adapterParams.toString();
            try {
                // Init errors are rethrown wrapped, unlike load errors, so callers of consume do
                // see them.
                adapter.delegate.initialize(new ObjectHolder<>(context), targeting, callback, params);
                return;
            } catch (Throwable th) {
                throw new WrappedException(th);
            }
        }
        reportLoadFailure(request, response, handle);
    }

    public AdapterLoader(Context context, Executor executor, AdComponentFactory loader) {
        this.context = context;
        this.executor = executor;
        this.loader = loader;
    }
}
