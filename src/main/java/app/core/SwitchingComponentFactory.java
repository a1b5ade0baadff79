/*
 * Builds one of two component types from seven injected providers, chosen by mode: any non-zero
 * mode yields a ConfiguredComponent and mode 0 a ScheduledComponent. Each provider slot is cast to
 * a different type in each branch, so the providers passed in must match the mode fixed at
 * construction. Every get() call queries the providers again and constructs a new component.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingComponentFactory implements InstanceFactory {

    public final int mode;
    public final InstanceProvider contextProvider;
    public final InstanceProvider serviceProvider;
    public final InstanceProvider featureProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider idProvider;

    public SwitchingComponentFactory(ContextProvider contextProvider, InstanceProvider serviceProvider, InstanceProvider featureProvider, InstanceProvider configProvider, InstanceProvider executorProvider, InstanceProvider clockProvider, InstanceProvider idProvider, int type) {
        this.mode = type;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.featureProvider = featureProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.idProvider = idProvider;
    }

    @Override
    public final Object get() {
        // In the non-zero branch the ad unit is read directly from the AdUnitModule's source value
        // and checked with Checks.checkProvidesNotNull. The executor and clock slots supply the
        // request params and payload serializer, and the id slot supplies a String.
        if (this.mode != 0) {
            Context context = ((ContextProvider) this.contextProvider).requireContext();
            ServiceConfig config = (ServiceConfig) this.serviceProvider.get();
            AdUnit adUnit = (AdUnit) ((AdUnitModule) this.featureProvider).source.value;
            Checks.checkProvidesNotNull(adUnit);
            AdParameters adParameters = ((AdParametersModule) this.configProvider).create();
            RequestParams params = (RequestParams) this.executorProvider.get();
            PayloadSerializer serializer = (PayloadSerializer) this.clockProvider.get();
            String id = (String) this.idProvider.get();
            return new ConfiguredComponent(context, config, adUnit, adParameters, params, serializer, id);
        }
        // In mode 0, settings come from the shared DefaultSettingsModule.DEFAULT constant rather
        // than a provider. featureProvider must be a ComponentStateProvider and serviceProvider a
        // ComponentConfigModule, otherwise the casts throw ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).requireContext();
        ComponentConfig componentConfig = ((ComponentConfigModule) this.serviceProvider).create();
        ComponentState state = ((ComponentStateProvider) this.featureProvider).get();
        DefaultSettings settings = DefaultSettingsModule.DEFAULT;
        Checks.checkProvidesNotNull(settings);
        ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.get();
        ClockSource clock = (ClockSource) this.clockProvider.get();
        IdentifierSource identifiers = (IdentifierSource) this.idProvider.get();
        return new ScheduledComponent(context, componentConfig, state, settings, service, clock, identifiers);
    }
}
