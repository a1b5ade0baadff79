/*
 * Provider whose get builds one of two objects chosen by kind, using five providers that each
 * branch casts to concrete types. kind 0 builds an AdWebViewSession from an exposure tracker, a
 * context, AdSettings, the controller's WebView and a ServiceHandle. Any other kind builds a
 * RequestConfig over an EventLogger and attaches a LoggingTask carrying the package name, a
 * PurchaseInfo built from AdConfig, and a string. Each call creates new objects.
 */
package app.core;

import android.content.Context;
import android.webkit.WebView;

public final class ServiceFactory12 implements ProviderFactory {
    public final int kind;
    public final Provider3 contextProvider;
    public final Provider3 packageProvider;
    public final Provider3 settingsProvider;
    public final Provider3 webViewProvider;
    public final Provider3 clockProvider;

    public ServiceFactory12(ProviderFactory provider3, ProviderFactory provider32, Provider3 provider33, Provider3 provider34, Provider3 provider35, int i) {
        this.kind = i;
        this.contextProvider = provider3;
        this.packageProvider = provider32;
        this.settingsProvider = provider33;
        this.webViewProvider = provider34;
        this.clockProvider = provider35;
    }

    @Override
    public final Object get() {
        // In this branch packageProvider must wrap a ContextProvider, webViewProvider supplies a
        // ServiceHandle and clockProvider a String.
        if (kind != 0) {
            Context context = ((ContextProvider) contextProvider).requireContext();
            String packageName = ((ContextProvider) ((DelegatingProvider) packageProvider).delegate).requireContext().getPackageName();
            Checks.checkProvidesNotNull(packageName);
            AdConfig config = ((ServiceSource) settingsProvider).getConfig();
            ServiceHandle handle = (ServiceHandle) webViewProvider.get();
            String str = (String) clockProvider.get();
            EventLogger logger = new EventLogger(context);
            RequestConfig service = new RequestConfig(logger);
            BaseDispatcher builder = PurchaseInfo.newBuilder();
            int i = config.firstValue;
            // The same guard comes before each of the three setters: if build() has run,
            // copyOnWrite is called and isBuilt is cleared first.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            PurchaseInfo.setFirstValue((PurchaseInfo) builder.instance, i);
            int i2 = config.secondValue;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            PurchaseInfo.setSecondValue((PurchaseInfo) builder.instance, i2);
            // An enabled config gives 0; otherwise the value is 2.
            int i3 = config.enabled ? 0 : 2;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            PurchaseInfo.setThirdValue((PurchaseInfo) builder.instance, i3);
            PurchaseInfo purchaseInfo = (PurchaseInfo) builder.build();
            LoggingTask loggingTask = new LoggingTask(handle, packageName, purchaseInfo, str);
            service.attach(loggingTask);
            return service;
        }
        // For kind 0, contextProvider must be ContextDependencies and webViewProvider an
        // AdViewProvider, while clockProvider supplies the ServiceHandle.
        ContextDependencies dependencies = (ContextDependencies) contextProvider;
        Context context = ((ContextProvider) dependencies.contextProvider).requireContext();
        TargetingInfo targetingInfo = ((AdsHolder) dependencies.targetingProvider).getTargeting();
        AdExposureTracker adExposureTracker = new AdExposureTracker(context, targetingInfo.adUnitId);
        Context appContext = ((ContextProvider) packageProvider).requireContext();
        AdSettings adSettings = (AdSettings) settingsProvider.get();
        AdController adController = ((AdViewProvider) webViewProvider).state.controller;
        // With no controller, the WebView passed on is null.
        WebView webView = adController == null ? null : adController.getWebView();
        ServiceHandle handle = (ServiceHandle) clockProvider.get();
        return new AdWebViewSession(adExposureTracker, appContext, adSettings, webView, handle);
    }
}
