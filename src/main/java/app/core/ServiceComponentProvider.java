/*
 * Assembles a ServiceComponent from five suppliers that are stored as Provider3 and cast back to
 * concrete types inside get. The context, network info, settings, result handler and config are
 * requested in that order on each call.
 */
package app.core;

import android.content.Context;

/**
 * Builds a new ServiceComponent on every get call by pulling each dependency from its supplier.
 */
public final class ServiceComponentProvider implements Provider2 {
    /**
     * Holds the RequestInfoProvider whose create supplies the NetworkInfo2.
     */
    public final Provider3 moduleSupplier;
    public final Provider3 configSupplier;
    public final Provider3 settingsProvider;
    /**
     * Must in fact be a ClockSupplier: the constructor accepts any Provider3, but get casts it and
     * would throw ClassCastException otherwise.
     */
    public final Provider3 storageProvider;
    /**
     * Holds the ContextProvider. get calls requireContext on it, so a component is only built once
     * a context is available.
     */
    public final Provider3 contextSupplier;

    public ServiceComponentProvider(ContextProvider contextProvider, RequestInfoProvider requestInfoProvider, Provider3 provider3, Provider3 provider32, ConfigSupplier configSupplier) {
        this.contextSupplier = contextProvider;
        this.moduleSupplier = requestInfoProvider;
        this.settingsProvider = provider3;
        this.storageProvider = provider32;
        this.configSupplier = configSupplier;
    }

    @Override // app.core.Provider2
    public final ServiceComponent get() {
        Context context = ((ContextProvider) this.contextSupplier).requireContext();
        NetworkInfo2 networkInfo = ((RequestInfoProvider) this.moduleSupplier).create();
        SettingsModel settingsModel = (SettingsModel) this.settingsProvider.create();
        PendingResultHandler resultHandler = ((ClockSupplier) this.storageProvider).create();
        // The ConfigSupplier is cast and created last, directly as the fifth constructor argument.
        return new ServiceComponent(context, networkInfo, settingsModel, resultHandler, ((ConfigSupplier) this.configSupplier).create());
    }
}
