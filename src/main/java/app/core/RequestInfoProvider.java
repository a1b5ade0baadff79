/*
 * Factory that builds a NetworkInfo2 from the app's session, config, application and package info,
 * package name, a shared stored list, lazy flags, settings, a string and a state value. Every
 * get() call queries each provider again, so no result is cached here.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

public final class RequestInfoProvider implements ProviderFactory {
    public final Provider3 appInfoProvider;
    public final Provider3 configProvider;
    public final Provider3 contextProvider;
    public final Provider3 defaultSettings;
    public final Provider3 flagsProvider;
    public final Provider3 packageInfoProvider;
    public final Provider3 sessionProvider;
    public final Provider3 statusProvider;
    public final Provider3 stringProvider;
    public final Provider3 stateProvider;

    public RequestInfoProvider(Provider3 sessionProvider, ServiceSource configProvider, Provider3 appInfoProvider, Provider3 contextProvider, Provider3 packageInfoProvider, Provider3 flagsProvider, ConfigSupplier statusProvider, Provider3 stringProvider, StateSource stateProvider) {
        // defaultSettings is always CommonUtils.priorityHigh and does not come from any argument.
        IntSpec intSpec = CommonUtils.priorityHigh;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.appInfoProvider = appInfoProvider;
        this.contextProvider = contextProvider;
        this.defaultSettings = intSpec;
        this.packageInfoProvider = packageInfoProvider;
        this.flagsProvider = flagsProvider;
        this.statusProvider = statusProvider;
        this.stringProvider = stringProvider;
        this.stateProvider = stateProvider;
    }

    @Override // app.core.ProviderFactory
    public final NetworkInfo2 get() {
        // Each provider is cast to the type it must be. The constructor's own types guarantee the
        // casts for config, status and state; the app-info and context casts throw
        // ClassCastException if another Provider3 is passed in.
        SettingsProviderHolder settingsHolder = (SettingsProviderHolder) this.sessionProvider.get();
        ConfigHolder configHolder = ((ServiceSource) this.configProvider).getConfig();
        ApplicationInfo applicationInfo = ((ApplicationInfoSource) this.appInfoProvider).get();
        String packageName = ((ContextProvider) ((ContextSourceHolder) this.contextProvider).source).requireContext().getPackageName();
        // The package name has to be non-null before it goes into the result.
        Checks.checkNotNull(packageName);
        // Read only so that the flag holder is initialized before use.
        FlagKeys flagKeys = FlagDefaults.flags;
        // This list comes from a shared global store, not from any provider given to this factory.
        ArrayList list = SharedServices.DEFAULT.primaryStore.get();
        PackageInfo packageInfo = (PackageInfo) this.packageInfoProvider.get();
        // The flags provider is wrapped by CommonUtilsHelper.lazy rather than read here, unlike
        // the other providers.
        Supplier supplier = CommonUtilsHelper.lazy(this.flagsProvider);
        Settings2 settings = ((ConfigSupplier) this.statusProvider).get();
        // The arguments follow the NetworkInfo2 constructor's order, and the string and state
        // providers are read only at this point.
        return new NetworkInfo2(settingsHolder, configHolder, applicationInfo, packageName, list, packageInfo, supplier, settings, (String) this.stringProvider.get(), ((StateSource) this.stateProvider).get());
    }
}
