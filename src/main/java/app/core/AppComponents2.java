/*
 * Builds the object graph behind the ad manager in a single constructor. It combines providers
 * taken from the parent AppComponent with the constructor's sources into chains of factories, most
 * of them wrapped with SingletonProviders.of and kept in public final fields. Request providers
 * feed loaders and schedules, and a 34-entry signal set feeds a signal collector and the loader
 * chain. String-keyed maps select setting handlers and renderers. These branches meet in the
 * AdManagerFactory behind adManager, which getAdManager reads; getListenerAggregate exposes the
 * listener aggregate, and createSession builds a SessionHandle from both components.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppComponents2 extends ComponentBase {
    /**
     * Holds the same reference as this; createSession passes it to each new SessionHandle
     * alongside appComponent.
     */
    public final AppComponents2 self = this;
    /**
     * Parent component. The constructor reads most of its inputs from here (context, clock,
     * settings, version info, executors, buses, device data), and createSession passes it on.
     */
    public final AppComponent appComponent;
    public final ModuleContext moduleContext;
    public final ValueProvider sessionIds;
    public final DualBindingFactory featureBinding;
    public final ContextBindingFactory contextBinding;
    public final ValueProvider clockProvider;
    public final ValueProvider requestProvider;
    public final InstanceProvider flowInstance;
    public final ValueProvider requestBinding;
    public final ValueProvider asyncRequest;
    public final ReportModuleFactory reportModule;
    public final ValueProvider sharedState;
    public final ValueProvider adLoader;
    public final ValueProvider wrappedLoader;
    public final ValueProvider clockBinding;
    public final ValueProvider schedule;
    public final ValueProvider loadSchedule;
    public final ValueProvider configBinding;
    public final ConfigListenerFactory configListener;
    public final ContextListenerBinding contextListener;
    public final ValueProvider eventSink;
    public final SinkExecutorFactory sinkListener;
    public final ValueProvider signalsProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider typedRequest;
    public final ValueProvider loaderListeners;
    public final ValueProvider clockListeners;
    public final ValueProvider mergedListeners;
    public final ValueProvider storageProvider;
    public final StorageFactory storageFactory;
    public final ValueProvider storageTask;
    public final ValueProvider listenerRegistry;
    public final ValueProvider reportContext;
    public final ValueProvider reportBinding;
    public final ValueProvider registryReport;
    public final ValueProvider configClock;
    public final ValueProvider configPair;
    public final ConfigPairBinding configPairBinding;
    public final ValueProvider settingsStore;
    public final ValueProvider locationClient;
    public final ValueProvider signalTimeout;
    public final AdLoaderChainFactory loaderChain;
    public final ValueProvider asyncLoader;
    public final ValueProvider asyncLoaderTask;
    public final ValueProvider listenerAggregate;
    public final RequestConfigFactory requestConfig;
    public final ValueProvider contentUrlOptOut;
    public final SettingHandlers settingHandlers;
    public final ValueProvider renderState;
    public final ValueProvider responseLoader;
    public final ValueProvider trackerProvider;
    public final ValueProvider responseParser;
    public final ValueProvider browserLauncher;
    public final ValueProvider webViewRenderer;
    public final ValueProvider rendererMap;
    public final ValueProvider requestExecutor;
    public final ValueProvider renderListeners;
    public final ValueProvider requestTask;
    public final ValueProvider deviceSignals;
    public final ValueProvider networkSignals;
    public final ValueProvider loadTracker;
    public final ValueProvider displayTask;
    public final ValueProvider adManager;
    public final ConfigWatcherFactory configWatcher;
    public final ContextWatcherFactory contextWatcher;
    public final ListenerBindingFactory contextListenerBinding;
    public final ListenerRegistryFactory dataRegistry;
    public final ContextStateFactory contextState;
    public final ValueProvider defaultSource;
    public final SettingHandlerFactory sourceHandler;
    public final ContextConfigFactory contextConfig;
    public final ValueProvider requestSignal;
    public final DataMonitorFactory dataMonitor;
    public final ContextMonitorFactory contextMonitor;
    public final ContextHandlerFactory contextHandler;
    public final LoaderWrapperFactory contextLoader;
    public final ValueProvider requestWatch;
    public final VersionContextFactory dataVersion;
    public final ContextEventFactory contextEvents;
    public final ConsentConfigFactory contextConsent;
    public final WebViewBindingFactory contextWebView;
    public final ValueProvider contextTracking;
    public final ValueProvider requestReport;
    public final ValueProvider loadMonitor;
    public final SinkFactory dataProvider;
    public final ContextNotifierFactory contextNotifier;
    public final ContextObserverFactory contextObserver;
    public final ValueProvider loaderTracking;
    public final ValueProvider eventSet;
    public final ContextReporterFactory contextReporter;
    public final EmptyBindingFactory emptyBinding;
    public final ContextTimerFactory contextTimer;
    public final ValueProvider eventAggregate;
    public final AppStateFactory appState;
    public final ContextSessionFactory contextSession;

    /**
     * Wires the graph from top to bottom, and the order of assignments matters. Each factory
     * captures the objects passed to it, so a field read before it is assigned would pass null.
     * Many locals are second names taken for later reuse. moduleForReports, signalReportModule,
     * reports and nativeReports are all this.reportModule. reporting, interstitialReporting and
     * customReporting are reportContext. registry and rendererRegistry are listenerRegistry.
     * boundRequest, requestSource and signalRequestSource are requestBinding.
     */
    public AppComponents2(AppComponent appComponent, ZSource contextSource, ResourceSource featureSource,
                          Helpers networkSource, Preconditions dataSource, ModuleContext moduleContext,
                          ErrorReport reportSource, HelperSource bridgeSource, ScheduleSource flowSource,
                          VaultSource storageSource) {
        this.appComponent = appComponent;
        this.moduleContext = moduleContext;
        ApplicationContextProvider sessionContext = appComponent.applicationContext;
        ClockSource sessionClock = appComponent.clock;
        // sessionIds is built from the application context and clock, and is assigned first
        // because featureBinding on the next line takes it; the signal source later takes it too.
        sessionIds = SingletonProviders.of(new SessionIdFactory(sessionContext, sessionClock));
        this.featureBinding = new DualBindingFactory(featureSource, sessionIds, 1);
        ApplicationContextProvider bindingContext = appComponent.applicationContext;
        this.contextBinding = new ContextBindingFactory(bindingContext);
        // clockProvider must exist before requestProvider and clockBinding take it; it is also
        // kept as sharedClock and signalClockProvider for the loader chain and clockStatePair.
        this.clockProvider = SingletonProviders.of(CoreFactories.CLOCK_FACTORY);
        ApplicationContextProvider requestContext = appComponent.applicationContext;
        VersionInfoProvider requestVersion = appComponent.versionInfo;
        RequestParamsFactory requestParams = Preconditions.REQUEST_PARAMS;
        // The request chain starts here. AdRequestFactory combines the application context,
        // contextBinding, version info, the fixed REQUEST_PARAMS and clockProvider. requestBinding
        // then pairs it with the flow instance, and asyncRequest runs that binding on the shared
        // executor service.
        this.requestProvider = SingletonProviders.of(new AdRequestFactory(requestContext, this.contextBinding, requestVersion, requestParams, this.clockProvider, 1));
        // flowSource is passed through ofNullable rather than directly; the same wrapper is reused
        // as flow for flowBinding in the signal set.
        this.flowInstance = InstanceProvider.ofNullable(flowSource);
        this.requestBinding = SingletonProviders.of(new RequestBindingFactory(this.requestProvider, this.flowInstance, 2));
        ExecutorServiceFactory executor = CoreFactories.EXECUTOR_SERVICE;
        InstanceProvider flow = this.flowInstance;
        this.asyncRequest = SingletonProviders.of(new AsyncRequestFactory(this.requestBinding, executor, 2));
        this.reportModule = new ReportModuleFactory(reportSource);
        // sharedState is one provider shared by adLoader, eventSink, clockStatePair and, under the
        // alias state, renderState.
        this.sharedState = SingletonProviders.of(SharedFactories.SHARED_STATE);
        ValueProvider boundRequest = this.requestBinding;
        ValueProvider userSettings = appComponent.userSettings;
        ValueProvider pendingRequest = this.asyncRequest;
        ClockSource loaderClock = appComponent.clock;
        TimeoutFactory timeout = LoaderFactories.TIMEOUT;
        // The base loader takes user settings, the clock, reportModule, sharedState and the
        // TIMEOUT factory. Under the alias baseLoader, this same provider later goes to the first
        // signal source and to requestConfig, and loaderListeners also attaches to it.
        this.adLoader = SingletonProviders.of(new AdLoaderFactory(userSettings, loaderClock, this.reportModule, this.sharedState, timeout, 1));
        ValueProvider loaderSettings = appComponent.userSettings;
        DualBindingFactory features = this.featureBinding;
        // wrappedLoader layers user settings over adLoader. Under the alias loader, it, rather
        // than adLoader, feeds loadSchedule, loadTracker and loadMonitor.
        this.wrappedLoader = SingletonProviders.of(new LoaderWrapperFactory(this.adLoader, loaderSettings));
        ContextBindingFactory boundContext = this.contextBinding;
        this.clockBinding = SingletonProviders.of(new ClockBindingFactory(this.clockProvider, 2));
        ValueProvider eventLog = appComponent.eventLog;
        ValueProvider sharedClock = this.clockProvider;
        ClockSource scheduleClock = appComponent.clock;
        // The schedule builds on clockBinding, so clockBinding is assigned just before it.
        // loadSchedule then joins the wrapped loader with this schedule and reaches
        // listenerAggregate as plannedLoad.
        this.schedule = SingletonProviders.of(new ScheduleFactory(this.clockBinding, eventLog, scheduleClock));
        this.loadSchedule = SingletonProviders.of(new LoadScheduleFactory(this.wrappedLoader, this.schedule));
        ValueProvider settings = appComponent.settingsSource;
        ValueProvider loader = this.wrappedLoader;
        InstanceProvider config = appComponent.configInstance;
        ValueProvider plannedSchedule = this.schedule;
        ValueProvider plannedLoad = this.loadSchedule;
        // configBinding combines the settings source with the config instance. configListener,
        // dataConfig and, through boundConfig and dataConfigSource, the data-side factories at the
        // end all read it.
        this.configBinding = SingletonProviders.of(new ConfigBindingFactory(settings, config, 2));
        this.configListener = new ConfigListenerFactory(this.configBinding);
        this.contextListener = new ContextListenerBinding(0, moduleContext);
        ValueProvider eventBus = appComponent.eventBus;
        ContextListenerBinding listenerForContext = this.contextListener;
        // eventSink joins the event bus with reportModule and sharedState. sinkListener runs it on
        // the executor service and is one of the five first-list entries of listenerAggregate;
        // sinkTask near the end reuses eventSink as sink.
        this.eventSink = SingletonProviders.of(new SinkFactory(eventBus, this.reportModule, this.sharedState, 0));
        this.sinkListener = new SinkExecutorFactory(this.eventSink, executor, 1);
        signalsProvider = SingletonProviders.of(SignalFactories.SIGNALS);
        RendererSourceFactory rendererSource = SharedFactories.RENDERER;
        ValueProvider sink = this.eventSink;
        this.rendererProvider = SingletonProviders.of(rendererSource);
        int mapCapacity = MapProvider.CAPACITY_HINT;
        SinkExecutorFactory sinkListenerRef = this.sinkListener;
        ConfigListenerFactory configListenerRef = this.configListener;
        // The SourceType map holds two entries, matching the builder size: the signals provider
        // and the renderer provider. typedRequest pairs the executor service with a request
        // factory that reads requestProvider through this map.
        MapProviderBuilder sourceMapBuilder = new MapProviderBuilder(2);
        sourceMapBuilder.put(SourceType.SIGNALS, signalsProvider);
        sourceMapBuilder.put(SourceType.RENDERER, this.rendererProvider);
        MapProvider sourceMap = sourceMapBuilder.build();
        TypedRequestFactory typedRequestFactory = new TypedRequestFactory(this.requestProvider, sourceMap);
        this.typedRequest = SingletonProviders.of(new PairedTaskFactory(executor, typedRequestFactory, 2));
        int setCapacity = SetProvider.CAPACITY_HINT;
        // Each SetProvider below is built from two lists, the second named ...Collections and
        // often empty. Here the first list holds the base and logging listeners, and
        // LoaderListenerFactory attaches that set to adLoader together with the client config.
        ArrayList loaderListenerList = new ArrayList<>(2);
        List loaderListenerCollections = Collections.emptyList();
        loaderListenerList.add(Preconditions.BASE_LISTENER);
        loaderListenerList.add(ListenerDefaults.LOGGING_LISTENER);
        SetProvider loaderListenerSet = new SetProvider(loaderListenerList, loaderListenerCollections);
        ValueProvider clientConfig = appComponent.clientConfig;
        loaderListeners = SingletonProviders.of(new LoaderListenerFactory(this.adLoader, loaderListenerSet, clientConfig));
        ArrayList clockListenerList = new ArrayList<>(1);
        List clockListenerCollections = Collections.emptyList();
        ValueProvider adRequest = this.requestProvider;
        clockListenerList.add(ConfigDefaults.DEFAULT_LISTENER);
        SetProvider clockListenerSet = new SetProvider(clockListenerList, clockListenerCollections);
        clockListeners = SingletonProviders.of(new ListenerBindingFactory(clockListenerSet, this.clockBinding, 0));
        // mergedListeners combines the loader and clock listener sets, then joins storageTask in
        // the first list of the registry set below.
        mergedListeners = SingletonProviders.of(new ListenerMergeFactory(loaderListeners, clockListeners));
        DataConfigFactory dataConfig = new DataConfigFactory(dataSource, this.configBinding, 1);
        storageProvider = SingletonProviders.of(UtilityFactories.STORAGE);
        ApplicationContextProvider storageContext = appComponent.applicationContext;
        ContextStorageFactory contextStorage = new ContextStorageFactory(storageContext);
        ValueProvider networkConfig = appComponent.networkConfig;
        // Storage is assembled in layers. StorageFactory sits over context storage and the network
        // config, AsyncStorageFactory pairs it with the background executor, and
        // StorageChainFactory combines the plain STORAGE provider with that. storageTask then runs
        // the chain on the executor service.
        storageFactory = new StorageFactory(contextStorage, networkConfig);
        BackgroundExecutorProvider storageExecutor = appComponent.backgroundExecutor;
        AsyncStorageFactory asyncStorage = new AsyncStorageFactory(storageFactory, storageExecutor);
        StorageChainFactory storageChain = new StorageChainFactory(storageProvider, asyncStorage);
        ValueProvider baseLoader = this.adLoader;
        storageTask = SingletonProviders.of(new ExecutorTaskFactory(storageChain, executor, 0));
        // The registry set uses both lists: mergedListeners and storageTask go in the first,
        // typedRequest and dataConfig in the second. The adds are interleaved, but each list keeps
        // its own order.
        ArrayList registryListeners = new ArrayList<>(2);
        ValueProvider boundConfig = this.configBinding;
        ArrayList registryCollections = new ArrayList<>(2);
        registryCollections.add(this.typedRequest);
        registryListeners.add(mergedListeners);
        registryCollections.add(dataConfig);
        registryListeners.add(storageTask);
        SetProvider registrySet = new SetProvider(registryListeners, registryCollections);
        ListenerSetFactory listenerSet = new ListenerSetFactory(registrySet);
        ValueProvider appSettings = appComponent.appSettings;
        // listenerRegistry ties app settings to that set. It later reaches registryReport, the
        // loader chain, both RendererAdapterFactory instances, the third-party renderer, the
        // render pipeline and adManager.
        listenerRegistry = SingletonProviders.of(new ListenerRegistryFactory(appSettings, listenerSet));
        ApplicationContextProvider reportAppContext = appComponent.applicationContext;
        // reportContext joins the report source with the application context, and most
        // report-related factories below take it. reportContextFactory wraps it, reportBinding
        // pairs the two, and registryReport ties it to listenerRegistry.
        reportContext = SingletonProviders.of(new DualBindingFactory(reportSource, reportAppContext, 0));
        ReportContextFactory reportContextFactory = new ReportContextFactory(reportContext);
        reportBinding = SingletonProviders.of(new PairedTaskFactory(reportContext, reportContextFactory, 4));
        registryReport = SingletonProviders.of(new RegistryReportFactory(listenerRegistry, reportContext, 2));
        ValueProvider clockConfig = appComponent.clientConfig;
        ClockSource configClockSource = appComponent.clock;
        StorageFactory storeFactory = storageFactory;
        // configClock and configPair both read the client config, and configPair is built on
        // configClock, so the order matters. configPairBinding wraps configPair for the first
        // signal source and, as pairBinding, for the response parser.
        configClock = SingletonProviders.of(new ConfigClockFactory(clockConfig, configClockSource, this.reportModule, 0));
        ValueProvider pairConfig = appComponent.clientConfig;
        configPair = SingletonProviders.of(new ConfigPairFactory(pairConfig, configClock, 0));
        configPairBinding = new ConfigPairBinding(configPair);
        ValueProvider trafficSettings = appComponent.trafficSettings;
        ValueProvider sharedStorage = storageProvider;
        ValueProvider registryReporter = registryReport;
        ConfigPairBinding pairBinding = configPairBinding;
        ReportModuleFactory moduleForReports;
        ReportModuleFactory signalReportModule;
        // The chained assignment sets both signalReportModule and moduleForReports to
        // this.reportModule inside the argument list. This signal source reads the config pair and
        // its binding, traffic settings, sessionIds and baseLoader.
        SignalSourceFactory signalSource = new SignalSourceFactory(configPairBinding, trafficSettings, configPair, sessionIds, signalReportModule = moduleForReports = this.reportModule, baseLoader, 0);
        ValueProvider adIdSource = appComponent.adIdSource;
        ApplicationContextProvider adIdContext = appComponent.applicationContext;
        ValueProvider deviceInfo = appComponent.deviceInfo;
        AdIdSignalFactory adIdSignal = new AdIdSignalFactory(adIdSource, signalReportModule, adIdContext, deviceInfo, 1);
        ValueProvider signalClientConfig = appComponent.clientConfig;
        ValueProvider pairedConfig = configPair;
        ReportModuleFactory reports;
        ConfigSignalFactory configSignal = new ConfigSignalFactory(signalClientConfig, reports = moduleForReports, 4);
        // The timeout set holds only the TIMEOUT factory and is shared by contextSignal and
        // timeoutSignal.
        ArrayList timeoutList = new ArrayList<>(1);
        List timeoutCollections = Collections.emptyList();
        ValueProvider registry = listenerRegistry;
        timeoutList.add(timeout);
        SetProvider timeoutSet = new SetProvider(timeoutList, timeoutCollections);
        ApplicationContextProvider signalContext = appComponent.applicationContext;
        ContextSignalFactory contextSignal = new ContextSignalFactory(signalContext, timeoutSet);
        ValueProvider locationSource = appComponent.locationSource;
        ValueProvider appInfo = appComponent.appInfo;
        ValueProvider networkState = appComponent.networkState;
        LocationSignalFactory locationSignal = new LocationSignalFactory(locationSource, appInfo, networkState);
        ReportSignalFactory reportSignal = new ReportSignalFactory(reportContext, executor, 4);
        TimeoutSignalFactory timeoutSignal = new TimeoutSignalFactory(timeoutSet, 1);
        ReportModuleSignalFactory reportModuleSignal = new ReportModuleSignalFactory(reportSource);
        ExecutorTaskFactory reportModuleTask = new ExecutorTaskFactory(executor, reportModuleSignal, 1);
        ApplicationContextProvider simpleSignalContext = appComponent.applicationContext;
        SimpleSignalFactory simpleSignal = new SimpleSignalFactory(simpleSignalContext);
        ListenerBindingFactory reportListener = new ListenerBindingFactory(reportContextFactory, reportBinding, 1);
        ValueProvider boundReport = reportBinding;
        ClockBindingFactory flowBinding = new ClockBindingFactory(flow, 3);
        VersionInfoProvider signalVersion = appComponent.versionInfo;
        ClockSource signalClock = appComponent.clock;
        VersionSignalFactory versionSignal = new VersionSignalFactory(reports, signalVersion, signalClock);
        ApplicationContextProvider executorContext = appComponent.applicationContext;
        ContextExecutorFactory contextExecutor = new ContextExecutorFactory(executor, executorContext, 1);
        ValueProvider storageSettings = appComponent.storageSettings;
        ApplicationContextProvider storeContext = appComponent.applicationContext;
        // settingsStore is a field because storeSignal on the next line reads it; it combines
        // storage settings with the application context.
        settingsStore = SingletonProviders.of(new SettingsStoreFactory(storageSettings, storeContext));
        StoreSignalFactory storeSignal = new StoreSignalFactory(settingsStore, executor, 2);
        ApplicationContextProvider versionContext = appComponent.applicationContext;
        VersionInfoProvider contextVersion = appComponent.versionInfo;
        VersionContextFactory versionContextFactory = new VersionContextFactory(versionContext, contextVersion);
        ApplicationContextProvider taskContext = appComponent.applicationContext;
        ContextTaskFactory contextTask = new ContextTaskFactory(executor, taskContext, 3);
        ExecutorSignalFactory executorSignal = new ExecutorSignalFactory(executor, 1);
        ValueProvider displayInfo = appComponent.displayInfo;
        ApplicationContextProvider displayContext = appComponent.applicationContext;
        SinkFactory displaySink = new SinkFactory(displayInfo, executor, displayContext, 2);
        DelayedSignalFactory delayedSignal = new DelayedSignalFactory(executor, 3);
        ValueProvider installInfo = appComponent.installInfo;
        InstallSignalFactory installSignal = new InstallSignalFactory(installInfo);
        ValueProvider deviceSignalInfo = appComponent.deviceInfo;
        DeviceSignalFactory deviceSignal = new DeviceSignalFactory(executor, deviceSignalInfo, 5);
        ValueProvider clientLocation = appComponent.locationSource;
        // locationClient goes to appSignal and, under the alias locator, to the location adapter
        // used by the RTB interstitial renderer.
        locationClient = SingletonProviders.of(new LocationClientFactory(clientLocation, 2));
        ValueProvider appSignalSettings = appComponent.appSettings;
        ValueProvider packageInfo = appComponent.packageInfo;
        ValueProvider appSignalLocation = appComponent.locationSource;
        AppSignalFactory appSignal = new AppSignalFactory(appSignalSettings, timeout, packageInfo, reportContext, reports, locationClient, appSignalLocation);
        ApplicationContextProvider storeSignalContext = appComponent.applicationContext;
        StoreSignalFactory contextStoreSignal = new StoreSignalFactory(executor, storeSignalContext, 3);
        // storageSource is wrapped with ofNullable like flowSource, and vaultSignal takes the
        // wrapper rather than the raw value.
        InstanceProvider vault = InstanceProvider.ofNullable(storageSource);
        ValueProvider locator = locationClient;
        FlagSignalFactory vaultSignal = new FlagSignalFactory(vault, 1);
        ValueProvider signalClockProvider;
        // The chained assignment keeps clockProvider as signalClockProvider, which the loader
        // chain also takes; here it is paired with sharedState.
        ConfigPairFactory clockStatePair = new ConfigPairFactory(signalClockProvider = sharedClock, this.sharedState, 1);
        ValueProvider sdkEnvironment = appComponent.sdkEnvironment;
        ValueProvider state = this.sharedState;
        ExecutorServiceFactory environmentExecutor;
        // environmentExecutor is the executor service under another name and is reused by
        // settingsSignal.
        EnvironmentSignalFactory environmentSignal = new EnvironmentSignalFactory(environmentExecutor = executor, sdkEnvironment, reports, timeout, 1);
        ValueProvider sinkBus = appComponent.eventBus;
        SinkExecutorFactory busExecutor = new SinkExecutorFactory(executor, sinkBus, 2);
        ValueProvider settingsForSignals = appComponent.appSettings;
        InstanceProvider signalConfigInstance = appComponent.configInstance;
        SignalSourceFactory settingsSignal = new SignalSourceFactory(environmentExecutor, settingsForSignals, timeout, reportContext, reports, signalConfigInstance, 1);
        ReportExecutorFactory reportExecutor = new ReportExecutorFactory(executor, reports, 2);
        ApplicationContextProvider deviceContext = appComponent.applicationContext;
        ValueProvider reporting = reportContext;
        ValueProvider deviceContextInfo = appComponent.deviceInfo;
        ValueProvider deviceSettings = appComponent.appSettings;
        DeviceContextFactory deviceContextFactory = new DeviceContextFactory(deviceContext, deviceContextInfo, deviceSettings);
        ValueProvider audioInfo = appComponent.audioInfo;
        AudioSignalFactory audioSignal = new AudioSignalFactory(executor, reports, audioInfo, 1);
        ApplicationContextProvider sourceContext = appComponent.applicationContext;
        ContextSignalSource contextSignalSource = new ContextSignalSource(sourceContext, 2);
        // The signal set gets 34 add calls, matching the builder's first argument. Besides
        // factories built above, it adds the parent's adIdSource and carrierInfo providers
        // directly. The signal collector is the only consumer of the built set.
        SetProviderBuilder signalSetBuilder = new SetProviderBuilder(34, 0);
        signalSetBuilder.add(signalSource);
        signalSetBuilder.add(adIdSignal);
        signalSetBuilder.add(configSignal);
        signalSetBuilder.add(contextSignal);
        signalSetBuilder.add(locationSignal);
        signalSetBuilder.add(reportSignal);
        signalSetBuilder.add(timeoutSignal);
        signalSetBuilder.add(reportModuleTask);
        signalSetBuilder.add(simpleSignal);
        signalSetBuilder.add(reportListener);
        signalSetBuilder.add(flowBinding);
        signalSetBuilder.add(versionSignal);
        signalSetBuilder.add(contextExecutor);
        signalSetBuilder.add(storeSignal);
        signalSetBuilder.add(versionContextFactory);
        signalSetBuilder.add(appComponent.adIdSource);
        signalSetBuilder.add(contextTask);
        signalSetBuilder.add(appComponent.carrierInfo);
        signalSetBuilder.add(executorSignal);
        signalSetBuilder.add(displaySink);
        signalSetBuilder.add(delayedSignal);
        signalSetBuilder.add(installSignal);
        signalSetBuilder.add(deviceSignal);
        signalSetBuilder.add(appSignal);
        signalSetBuilder.add(contextStoreSignal);
        signalSetBuilder.add(vaultSignal);
        signalSetBuilder.add(clockStatePair);
        signalSetBuilder.add(environmentSignal);
        signalSetBuilder.add(busExecutor);
        signalSetBuilder.add(settingsSignal);
        signalSetBuilder.add(reportExecutor);
        signalSetBuilder.add(deviceContextFactory);
        signalSetBuilder.add(audioSignal);
        signalSetBuilder.add(contextSignalSource);
        SetProvider signalSet = signalSetBuilder.build();
        ValueProvider memoryInfo = appComponent.memoryInfo;
        // signalTimeout is built from memory info. requestConfig and browserLauncher take it
        // directly, and the render pipeline and native ads take it as signalDeadline.
        signalTimeout = SingletonProviders.of(new IndexedBindingFactory(3, memoryInfo));
        ApplicationContextProvider collectorContext = appComponent.applicationContext;
        ValueProvider signalConfig = appComponent.signalConfig;
        // The collector joins the signal set with signalTimeout and the parent's signal config;
        // only the loader chain takes it.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(collectorContext, signalSet, signalTimeout, signalConfig);
        VersionInfoProvider chainVersion = appComponent.versionInfo;
        BackgroundExecutorProvider chainExecutor = appComponent.backgroundExecutor;
        // loaderChain gathers the listener registry, version info, the report context factory and
        // binding, contextBinding, registryReport, the background executor, the shared clock and
        // the signal collector. adManager also receives it as chain.
        loaderChain = new AdLoaderChainFactory(registry, chainVersion, reportContextFactory, boundContext, boundReport, registryReporter, chainExecutor, signalClockProvider, signalCollector);
        ApplicationContextProvider loaderContext = appComponent.applicationContext;
        BackgroundExecutorProvider loaderExecutor = appComponent.backgroundExecutor;
        // The loader is layered again: StorageLoaderFactory adds storage to loaderChain, and
        // AsyncLoaderFactory pairs that with the background executor. asyncLoaderTask runs the
        // result on the executor service, and asyncLoader also feeds loaderTracking at the end as
        // backgroundLoader.
        StorageLoaderFactory storageLoader = new StorageLoaderFactory(loaderContext, loaderChain, sharedStorage, storeFactory, loaderExecutor);
        BackgroundExecutorProvider asyncExecutor = appComponent.backgroundExecutor;
        asyncLoader = SingletonProviders.of(new AsyncLoaderFactory(storageLoader, asyncExecutor));
        asyncLoaderTask = SingletonProviders.of(new ContextTaskFactory(asyncLoader, executor, 2));
        // The aggregate set has five first-list entries: featureBinding, asyncRequest,
        // loadSchedule, sinkListener and asyncLoaderTask. configListener and contextListener form
        // the second list. ListenerAggregateFactory adds moduleContext, and getListenerAggregate
        // returns what this provider yields.
        ArrayList aggregateListeners = new ArrayList<>(5);
        ArrayList aggregateCollections = new ArrayList<>(2);
        aggregateListeners.add(features);
        aggregateListeners.add(pendingRequest);
        aggregateListeners.add(plannedLoad);
        aggregateCollections.add(configListenerRef);
        aggregateCollections.add(listenerForContext);
        aggregateListeners.add(sinkListenerRef);
        aggregateListeners.add(asyncLoaderTask);
        SetProvider aggregateSet = new SetProvider(aggregateListeners, aggregateCollections);
        listenerAggregate = SingletonProviders.of(new ListenerAggregateFactory(moduleContext, aggregateSet, 0));
        InstanceProvider requestConfigInstance = appComponent.configInstance;
        ApplicationContextProvider requestConfigContext = appComponent.applicationContext;
        VersionInfoProvider requestConfigVersion = appComponent.versionInfo;
        // requestConfig takes the config instance, context, version, reports, timeout,
        // signalTimeout and baseLoader; adManager receives it as configForRequests.
        requestConfig = new RequestConfigFactory(requestConfigInstance, requestConfigContext, requestConfigVersion, reports, timeout, signalTimeout, baseLoader);
        MeasurementConsentSource measurementConsent = appComponent.measurementConsent;
        // Setting handlers are grouped in two name-keyed maps. The measurement map holds only
        // setAppMeasurementNPA, built from measurement consent. The other eight names go into the
        // second map, and SettingHandlers receives both maps.
        SettingHandlerFactory npaHandler = new SettingHandlerFactory(measurementConsent, 0);
        MapProviderBuilder measurementHandlerBuilder = new MapProviderBuilder(1);
        measurementHandlerBuilder.put("setAppMeasurementNPA", npaHandler);
        MapProvider measurementHandlers = measurementHandlerBuilder.build();
        CookieHandlerFactory cookieHandler = new CookieHandlerFactory(0, reporting);
        ValueProvider renderInstallInfo = appComponent.installInfo;
        RenderSettingFactory renderInBrowserHandler = new RenderSettingFactory(renderInstallInfo, 0);
        BackgroundExecutorProvider optOutExecutor = appComponent.backgroundExecutor;
        // contentUrlOptOut is the one setting handler also kept in a field, and the only entry in
        // the second map that is a ValueProvider rather than a bare factory.
        contentUrlOptOut = SingletonProviders.of(new OptOutSettingFactory(1, optOutExecutor));
        BackgroundExecutorProvider verticalExecutor = appComponent.backgroundExecutor;
        FlagSignalFactory verticalOptOutHandler = new FlagSignalFactory(verticalExecutor, 0);
        ApplicationContextProvider consentContext = appComponent.applicationContext;
        ConsentConfigFactory consentConfigHandler = new ConsentConfigFactory(1, consentContext);
        ValueProvider gestureBus = appComponent.eventBus;
        AdLoaderChainFactory chain = loaderChain;
        GestureSettingFactory gestureHandler = new GestureSettingFactory(0, gestureBus);
        ValueProvider testModeBus = appComponent.eventBus;
        ValueProvider backgroundLoader = asyncLoader;
        TestModeFactory testModeHandler = new TestModeFactory(testModeBus, 0);
        ValueProvider policyBus = appComponent.eventBus;
        RequestConfigFactory configForRequests = requestConfig;
        PolicyViolationFactory policyHandler = new PolicyViolationFactory(policyBus, 0);
        // Builder size 8 matches the eight puts below. The event bus feeds the gesture, test mode
        // and policy handlers, and the cookie handler reads reportContext.
        MapProviderBuilder settingHandlerBuilder = new MapProviderBuilder(8);
        settingHandlerBuilder.put("setCookie", cookieHandler);
        settingHandlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        settingHandlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        settingHandlerBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
        settingHandlerBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        settingHandlerBuilder.put("setInspectorGesture", gestureHandler);
        settingHandlerBuilder.put("setTestMode", testModeHandler);
        settingHandlerBuilder.put("setPolicyViolations", policyHandler);
        MapProvider settingHandlerMap = settingHandlerBuilder.build();
        settingHandlers = new SettingHandlers(measurementHandlers, settingHandlerMap);
        ValueProvider webViewSettings = appComponent.webViewSettings;
        ValueProvider userAgentSource = appComponent.userAgentSource;
        ValueProvider webViewSignalConfig = appComponent.signalConfig;
        ValueProvider webViewEventLog = appComponent.eventLog;
        // The WebView factory is not stored; only responseLoader takes it, along with renderState,
        // the client config and the request queue.
        WebViewFactory webViewFactory = new WebViewFactory(webViewSettings, userAgentSource, webViewSignalConfig, webViewEventLog);
        // renderState reads sharedState, under the alias state. It is shared by responseLoader,
        // and as currentRenderState by the render pipeline and adManager.
        renderState = SingletonProviders.of(new RenderSettingFactory(state, 1));
        ValueProvider responseConfig = appComponent.clientConfig;
        ValueProvider requestQueue = appComponent.requestQueue;
        SettingHandlers handlers = settingHandlers;
        responseLoader = SingletonProviders.of(new AdResponseLoaderFactory(moduleContext, responseConfig, webViewFactory, renderState, requestQueue));
        ReportUploaderFactory reportUploader = new ReportUploaderFactory(reportSource);
        trackerProvider = SingletonProviders.of(UtilityFactories.TRACKER);
        VersionInfoProvider parserVersion = appComponent.versionInfo;
        ValueProvider parserTraffic = appComponent.trafficSettings;
        ValueProvider parserConfig = appComponent.clientConfig;
        ValueProvider parserStorageSettings = appComponent.storageSettings;
        // The response parser builds on responseLoader, the config pair binding, traffic settings,
        // report context, a report uploader, the tracker, client config and storage settings. The
        // render pipeline takes it as parser.
        this.responseParser = SingletonProviders.of(new ResponseParserFactory(responseLoader, parserVersion, pairBinding, parserTraffic, reporting, reportUploader, trackerProvider, parserConfig, parserStorageSettings));
        // InstanceProvider.of(this) hands this component, as component or customComponent, to the
        // interstitial, third-party and first-party factories, the custom renderer binding and the
        // custom tabs browser factory.
        InstanceProvider component = InstanceProvider.of(this);
        ValueProvider interstitialReporting;
        InterstitialAdapterFactory interstitialAdapter = new InterstitialAdapterFactory(interstitialReporting = reporting, component);
        LocationAdapterFactory locationAdapter = new LocationAdapterFactory(locator);
        ValueProvider interstitialMediation = appComponent.mediationConfig;
        RendererAdapterFactory rtbInterstitialRenderer = new RendererAdapterFactory(registry, interstitialMediation, interstitialAdapter, locationAdapter, 0);
        VersionInfoProvider adapterVersion = appComponent.versionInfo;
        ThirdPartyAdapterFactory thirdPartyAdapter = new ThirdPartyAdapterFactory(interstitialReporting, adapterVersion, component, 1);
        ValueProvider thirdPartyMediation = appComponent.mediationConfig;
        ValueProvider adapterRegistry = appComponent.adapterRegistry;
        ValueProvider rendererRegistry;
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(rendererRegistry = registry, thirdPartyMediation, adapterRegistry, thirdPartyAdapter);
        ApplicationContextProvider browserContext = appComponent.applicationContext;
        ValueProvider browserSettings = appComponent.appSettings;
        AppStateFactory appStateSource = appComponent.appStateSource;
        ValueProvider signalDeadline = signalTimeout;
        // browserLauncher combines context, app settings, the parent's app state source and
        // signalTimeout; only webViewRenderer takes it.
        this.browserLauncher = SingletonProviders.of(new BrowserFactory(browserContext, browserSettings, appStateSource, signalTimeout, 0));
        InspectorSource inspectorSource = appComponent.inspectorSource;
        IndexedBindingFactory inspectorBinding = new IndexedBindingFactory(0, inspectorSource);
        ValueProvider webViewStorageSettings = appComponent.storageSettings;
        VersionInfoProvider webViewVersion = appComponent.versionInfo;
        WebViewBindingFactory webViewProvider = appComponent.webViewProvider;
        // webViewRenderer also takes the request provider, as adRequest, and an inspector binding.
        // The first-party renderer is the one renderer-map entry built on it.
        webViewRenderer = SingletonProviders.of(new WebViewRendererFactory(reporting, webViewStorageSettings, this.browserLauncher, webViewVersion, webViewProvider, adRequest, inspectorBinding));
        VersionInfoProvider firstPartyVersion = appComponent.versionInfo;
        ValueProvider firstPartyFiles = appComponent.fileSource;
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(reporting, firstPartyVersion, reports, firstPartyFiles, component, webViewRenderer);
        CustomRendererAdapterFactory customAdapter = new CustomRendererAdapterFactory(bridgeSource);
        InstanceProvider customComponent;
        ValueProvider customReporting;
        CustomRendererBindingFactory customBinding = new CustomRendererBindingFactory(customReporting = reporting, customComponent = component);
        ValueProvider currentRenderState = renderState;
        ValueProvider customMediation = appComponent.mediationConfig;
        ValueProvider parser = this.responseParser;
        RendererAdapterFactory customRenderer = new RendererAdapterFactory(rendererRegistry, customMediation, customAdapter, customBinding, 1);
        ValueProvider customTabsFiles = appComponent.fileSource;
        ValueProvider customTabsInstall = appComponent.installInfo;
        BrowserFactory customTabsRenderer = new BrowserFactory(customReporting, customTabsFiles, customComponent, customTabsInstall, 1);
        RecursiveReportFactory recursiveReport = new RecursiveReportFactory(reportSource);
        RecursiveAdapterFactory recursiveAdapter = new RecursiveAdapterFactory(bridgeSource);
        ContextRendererFactory contextRenderer = new ContextRendererFactory(moduleContext);
        InstanceProvider recursiveConfig = appComponent.configInstance;
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(recursiveConfig, recursiveReport, recursiveAdapter, contextRenderer);
        // Six renderer factories keyed by name, matching the builder size. The RTB interstitial
        // and custom entries share the RendererAdapterFactory class but get different adapters,
        // bindings and trailing arguments. RendererMapFactory wraps the built map, and the render
        // pipeline receives the result.
        MapProviderBuilder rendererBuilder = new MapProviderBuilder(6);
        rendererBuilder.put("RtbRendererInterstitial", rtbInterstitialRenderer);
        rendererBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererBuilder.put("CustomRenderer", customRenderer);
        rendererBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererBuilder.put("RecursiveRenderer", recursiveRenderer);
        MapProvider renderers = rendererBuilder.build();
        this.rendererMap = SingletonProviders.of(new RendererMapFactory(renderers, 0));
        ApplicationContextProvider pipelineContext = appComponent.applicationContext;
        ValueProvider pipelineQueue = appComponent.requestQueue;
        ValueProvider pipelineSettings = appComponent.appSettings;
        // Loading and rendering meet here: the listener registry, responseLoader,
        // listenerAggregate, the parser, the request queue, the renderer map, app settings,
        // renderState and signalDeadline. The result reaches adManager as renderPipeline.
        AdRenderPipelineFactory renderPipeline = new AdRenderPipelineFactory(pipelineContext, rendererRegistry, responseLoader, listenerAggregate, parser, pipelineQueue, this.rendererMap, pipelineSettings, currentRenderState, signalDeadline);
        ValueProvider configSource;
        // configSource is configPair under a new name and feeds this signal source and the context
        // config task. requestExecutor runs requestBinding on the executor service, and both go
        // into the two-entry render listener set.
        SimpleSignalFactory configSignalSource = new SimpleSignalFactory(configSource = pairedConfig);
        ValueProvider requestSource;
        ExecutorServiceFactory requestExecutorService;
        this.requestExecutor = SingletonProviders.of(new ReportExecutorFactory(requestSource = boundRequest, requestExecutorService = executor, 1));
        ArrayList renderListenerList = new ArrayList<>(2);
        List renderListenerCollections = Collections.emptyList();
        renderListenerList.add(configSignalSource);
        renderListenerList.add(this.requestExecutor);
        SetProvider renderListenerSet = new SetProvider(renderListenerList, renderListenerCollections);
        this.renderListeners = SingletonProviders.of(new RenderListenerFactory(renderListenerSet));
        // absentInstance wraps null and is handed to adManager in place of an instance.
        InstanceProvider absentInstance = InstanceProvider.ofNullable(null);
        ApplicationContextProvider interstitialContext = appComponent.applicationContext;
        ContextInterstitialFactory contextInterstitial = new ContextInterstitialFactory(interstitialContext);
        ApplicationContextProvider imageContext = appComponent.applicationContext;
        ValueProvider imageFiles = appComponent.fileSource;
        CacheSource bitmapCache = appComponent.bitmapCache;
        DownloadSource downloadManager = appComponent.downloadManager;
        ValueProvider imageLoader = appComponent.imageLoader;
        ValueProvider imageMemory = appComponent.memoryInfo;
        // ImageDownloadFactory gathers context, files, the bitmap cache, the download manager, the
        // image loader and memory info. It backs both the interstitial image factory and an image
        // chain paired with a report image factory, which native ads use.
        ImageDownloadFactory imageDownload = new ImageDownloadFactory(imageContext, imageFiles, bitmapCache, downloadManager, imageLoader, imageMemory);
        InterstitialImageFactory interstitialImage = new InterstitialImageFactory(contextInterstitial, imageDownload);
        ReportImageFactory reportImage = new ReportImageFactory(customReporting);
        ImageChainFactory imageChain = new ImageChainFactory(reportImage, imageDownload);
        ApplicationContextProvider nativeContext = appComponent.applicationContext;
        ValueProvider nativeSettings = appComponent.appSettings;
        ReportModuleFactory nativeReports;
        NativeAdFactory nativeAd = new NativeAdFactory(nativeContext, nativeReports = reports, imageChain, requestExecutorService, nativeSettings, sharedStorage, signalDeadline, 0);
        ProviderListBuilder nativeAdBuilder = new ProviderListBuilder();
        nativeAdBuilder.add(nativeAd);
        ProviderList nativeAds = nativeAdBuilder.build();
        ExecutorTaskFactory contextConfigTask = new ExecutorTaskFactory(contextSource, configSource);
        this.requestTask = SingletonProviders.of(new RequestTaskFactory(requestSource, 0));
        ApplicationContextProvider deviceSignalContext = appComponent.applicationContext;
        VersionInfoProvider deviceSignalVersion = appComponent.versionInfo;
        BackgroundExecutorProvider deviceSignalExecutor = appComponent.backgroundExecutor;
        ValueProvider deviceAppInfo = appComponent.appInfo;
        ValueProvider deviceMemory = appComponent.memoryInfo;
        this.deviceSignals = SingletonProviders.of(new DeviceSignalsFactory(deviceSignalContext, nativeReports, deviceSignalVersion, deviceSignalExecutor, deviceAppInfo, deviceMemory));
        // networkSignals builds on deviceSignals, so deviceSignals is assigned on the line before.
        this.networkSignals = SingletonProviders.of(new TrackingFactory(networkSource, this.deviceSignals, 2));
        loadTracker = SingletonProviders.of(new LoadTrackerFactory(loader, plannedSchedule));
        ValueProvider dataConfigSource;
        DataListenerFactory dataListener = new DataListenerFactory(dataSource, dataConfigSource = boundConfig);
        ContextListenerFactory moduleListener = new ContextListenerFactory(moduleContext);
        PairedTaskFactory sinkTask = new PairedTaskFactory(sink, requestExecutorService, 3);
        ApplicationContextProvider displayTaskContext = appComponent.applicationContext;
        ValueProvider displayTaskInfo = appComponent.displayInfo;
        DisplayContextFactory displayContextFactory = new DisplayContextFactory(displayTaskContext, displayTaskInfo);
        this.displayTask = SingletonProviders.of(new RequestTaskFactory(displayContextFactory, 1));
        // The native listener set has six first-list entries, with dataListener and moduleListener
        // in the second list. ListenerSetBinding wraps the set, and NativeListenerFactory pairs it
        // with the one-entry native ad list.
        ArrayList nativeListenerList = new ArrayList<>(6);
        ArrayList nativeListenerCollections = new ArrayList<>(2);
        nativeListenerList.add(contextConfigTask);
        nativeListenerList.add(this.requestTask);
        nativeListenerList.add(this.networkSignals);
        nativeListenerList.add(loadTracker);
        nativeListenerCollections.add(dataListener);
        nativeListenerCollections.add(moduleListener);
        nativeListenerList.add(sinkTask);
        nativeListenerList.add(this.displayTask);
        SetProvider nativeListenerSet = new SetProvider(nativeListenerList, nativeListenerCollections);
        ListenerSetBinding nativeListenerBinding = new ListenerSetBinding(nativeListenerSet);
        NativeListenerFactory nativeListeners = new NativeListenerFactory(nativeAds, nativeListenerBinding);
        // adManager is built last of the main graph from the request config, reports, registry,
        // setting handlers, render pipeline, render listeners, the absent instance, interstitial
        // images, loader chain, native listeners and render state. getAdManager reads it.
        adManager = SingletonProviders.of(new AdManagerFactory(configForRequests, reports, rendererRegistry, handlers, renderPipeline, this.renderListeners, absentInstance, interstitialImage, chain, nativeListeners, currentRenderState));
        // Most remaining fields pair dataSource with dataConfigSource, moduleContext with an
        // integer, contextSource with configPair, or requestBinding with the executor service.
        // Apart from defaultSource feeding sourceHandler, this constructor passes none of them to
        // another factory.
        configWatcher = new ConfigWatcherFactory(dataSource, dataConfigSource);
        contextWatcher = new ContextWatcherFactory(0, moduleContext);
        ValueProvider contextPairedConfig;
        this.contextListenerBinding = new ListenerBindingFactory(contextSource, contextPairedConfig = pairedConfig);
        dataRegistry = new ListenerRegistryFactory(dataSource, dataConfigSource);
        contextState = new ContextStateFactory(2, moduleContext);
        // defaultSource wraps the fixed ZSource.DEFAULT_SOURCE, separate from the contextSource
        // parameter.
        defaultSource = SingletonProviders.of(ZSource.DEFAULT_SOURCE);
        sourceHandler = new SettingHandlerFactory(defaultSource, 2);
        contextConfig = new ContextConfigFactory(contextSource, contextPairedConfig, 1);
        ValueProvider signalRequestSource;
        ExecutorServiceFactory signalExecutor;
        requestSignal = SingletonProviders.of(new DeviceSignalFactory(signalRequestSource = boundRequest, signalExecutor = executor, 4));
        dataMonitor = new DataMonitorFactory(dataSource, dataConfigSource);
        contextMonitor = new ContextMonitorFactory(0, moduleContext);
        contextHandler = new ContextHandlerFactory(1, moduleContext);
        contextLoader = new LoaderWrapperFactory(contextSource, contextPairedConfig, 0);
        requestWatch = SingletonProviders.of(new RequestWatchFactory(signalRequestSource, signalExecutor, 2));
        dataVersion = new VersionContextFactory(dataSource, dataConfigSource);
        contextEvents = new ContextEventFactory(1, moduleContext);
        contextConsent = new ConsentConfigFactory(2, moduleContext);
        contextWebView = new WebViewBindingFactory(2, moduleContext);
        contextTracking = SingletonProviders.of(new TrackingFactory(contextSource, contextPairedConfig, 1));
        requestReport = SingletonProviders.of(new RegistryReportFactory(signalRequestSource, signalExecutor, 0));
        loadMonitor = SingletonProviders.of(new LoadMonitorFactory(loader, plannedSchedule));
        dataProvider = new SinkFactory(dataSource, dataConfigSource);
        contextNotifier = new ContextNotifierFactory(1, moduleContext);
        contextObserver = new ContextObserverFactory(0, moduleContext);
        loaderTracking = SingletonProviders.of(new TrackingFactory(backgroundLoader));
        DataEventFactory dataEvents = new DataEventFactory(dataSource, dataConfigSource);
        GestureSettingFactory contextGesture = new GestureSettingFactory(2, moduleContext);
        List eventListeners = Collections.emptyList();
        ArrayList eventCollections = new ArrayList<>(2);
        eventCollections.add(dataEvents);
        eventCollections.add(contextGesture);
        // eventSet's first list is empty, and its two entries, data events and the context gesture
        // factory, go in the second list. eventAggregate below is built the same way from the
        // single context opt-out factory.
        SetProvider eventSetProvider = new SetProvider(eventListeners, eventCollections);
        eventSet = SingletonProviders.of(new EventSetFactory(eventSetProvider, 1));
        contextReporter = new ContextReporterFactory(0, moduleContext);
        emptyBinding = new EmptyBindingFactory();
        contextTimer = new ContextTimerFactory(1, moduleContext);
        OptOutSettingFactory contextOptOut = new OptOutSettingFactory(2, moduleContext);
        List aggregateEventListeners = Collections.emptyList();
        ArrayList aggregateEventCollections = new ArrayList<>(1);
        aggregateEventCollections.add(contextOptOut);
        SetProvider aggregateEventSet = new SetProvider(aggregateEventListeners, aggregateEventCollections);
        eventAggregate = SingletonProviders.of(new EventAggregateFactory(aggregateEventSet));
        appState = new AppStateFactory(1, moduleContext);
        contextSession = new ContextSessionFactory(1, moduleContext);
    }

    /**
     * The cast depends on adManager's factory yielding an AdManager; any other type would throw
     * ClassCastException here.
     */
    @Override
    public final AdManager getAdManager() {
        return (AdManager) adManager.get();
    }

    @Override
    public final ListenerAggregate getListenerAggregate() {
        return (ListenerAggregate) listenerAggregate.get();
    }

    /**
     * Builds a new SessionHandle on every call from the parent component, this component and the
     * caller's payload and options; nothing is cached.
     */
    @Override
    public final SessionHandle createSession(EventPayload context, SessionOptions eventType) {
        return new SessionHandle(appComponent, self, context, eventType);
    }
}
