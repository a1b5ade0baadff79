/*
 * Builds and holds the application's dependency graph. The constructor wires dozens of factories
 * into one another, wraps most of them in Providers.memoize (one in Lazies.lazy), and keeps each
 * result in a final field. Later factories take earlier fields or local helpers as constructor
 * arguments, so the order of assignments follows the order of dependencies. The static getX
 * methods hand out a field itself. The instance methods either call get() on a provider and cast
 * the result, or build a new helper around this component on every call.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent extends BaseComponent {
    /**
     * Refers to this same object, and the helper factory methods pass it to each new helper they
     * create.
     */
    public final AppComponent self = this;
    public final AppModule appModule;
    public final Provider3 contextProvider;
    public final Provider3 dispatcherProvider;
    public final Provider3 settingsProvider;
    /**
     * storageModule and networkModule are plain objects wrapping appModule, not providers, and are
     * passed directly to many of the factories below.
     */
    public final ContextProvider storageModule;
    public final ServiceSource networkModule;
    public final Provider3 fileConfigProvider;
    public final Provider3 executorSourceProvider;
    public final Provider3 scheduledExecutorProvider;
    public final Provider3 protoHelperProvider;
    public final Provider3 executorProvider;
    public final Provider3 taskProvider;
    public final Provider3 fileHelperProvider;
    public final Provider3 scopeProvider;
    public final Provider3 tokenProvider;
    public final Provider3 mediaProvider;
    public final Provider3 moduleProvider;
    public final Provider3 httpProvider;
    public final Provider3 cookieProvider;
    public final Provider3 authProvider;
    public final Provider3 sslProvider;
    public final Provider3 tlsProvider;
    public final Provider3 timerProvider;
    public final Provider3 sessionProvider;
    public final Provider3 userProvider;
    public final Provider3 requestProvider;
    public final Provider3 pingProvider;
    public final Provider3 loggerProvider;
    public final Provider3 reporterProvider;
    public final Provider3 uploadProvider;
    public final Provider3 syncProvider;
    public final Provider3 themeHelperProvider;
    public final Provider3 mainProvider;
    /**
     * Wraps this component as an injectable value, so factories built later can receive the
     * component itself.
     */
    public final InstanceProvider componentHolder;
    public final Provider3 keyStore;
    public final ServiceFactory24 preferencesStore;
    public final Provider3 sessionCache;
    public final Provider3 userCache;
    public final Provider3 sessionStore;
    public final Provider3 repositoryProvider;
    public final Provider3 accountProvider;
    public final Provider3 streamProvider;
    public final Provider3 appInfoProvider;
    public final Provider3 messageProvider;
    public final Provider3 socketProvider;
    public final Provider3 clientFactory;
    public final ServiceFactory32 factoryModule;
    public final Provider3 notifyProvider;
    public final ServiceFactory34 imageModule;
    public final Provider3 fileStoreProvider;
    public final Provider3 cacheInitProvider;
    public final Provider3 jobProvider;
    public final Provider3 emailProvider;
    public final Provider3 eventProvider;
    public final ServiceFactory40 eventBus;
    public final Provider3 themeProvider;
    public final ServiceFactory41 routerModule;
    public final Provider3 pushProvider;
    public final ComponentModuleFactory componentModule;
    public final ServiceFactory42 pushModule;
    public final Provider3 dataProvider;
    public final ServiceFactory43 sinkModule;
    public final Provider3 threadModule;
    public final ServiceFactory45 scopeModule;
    public final ServiceFactory46 logger;
    public final Provider3 sharedPrefsProvider;
    public final Provider3 contactProvider;
    public final Provider3 localMediaProvider;
    public final Provider3 vaultProvider;
    public final Provider3 stateProvider;

    /**
     * appModule is the only constructor argument kept as a field; serviceModule, adUtils,
     * auxModule and composables are only passed into factories.
     */
    public AppComponent(AppModule appModule, ServiceModule serviceModule, AdUtils adUtils, AuxModule auxModule, AppComposables composables) {
        this.appModule = appModule;
        // Built once here and handed only to dispatcherProvider.
        ServiceModuleHelper moduleHelper = new ServiceModuleHelper(0, serviceModule);
        contextProvider = Providers.memoize(new ContextFactory(0, appModule));
        // This is the only binding wrapped with Lazies.lazy instead of Providers.memoize. The
        // settings, cookie, user cache and message bindings all take it as an input.
        dispatcherProvider = Lazies.lazy(new DispatcherFactory(moduleHelper, contextProvider, 0));
        // One scheduler source is shared by the settings, tls, module, request, sync,
        // sessionCache, userCache, sessionStore and account bindings.
        SchedulerSource schedulerSource = CoreBindings.SCHEDULER_SOURCE;
        settingsProvider = Providers.memoize(new SettingsFactory(schedulerSource, dispatcherProvider, 1));
        storageModule = new ContextProvider(appModule);
        networkModule = new ServiceSource(appModule);
        // Combines the storage and network modules into one adapter. It is shared by
        // fileConfigProvider, accountFactory and cookieProvider and is not kept as a field.
        ContextAdapter contextAdapter = new ContextAdapter(storageModule, networkModule);
        FileFactory fileFactory = StringBuilderHelper.FILE_FACTORY;
        fileConfigProvider = Providers.memoize(new ExecutorFactory(settingsProvider, fileFactory, contextAdapter, 2));
        // A local AccountFactory that feeds only protoHelperProvider. The same class is
        // constructed again with other inputs for emailProvider, as a separate instance.
        AccountFactory accountFactory = new AccountFactory(fileFactory, contextAdapter, 2);
        executorSourceProvider = Providers.memoize(JsonFactory.PROVIDER);
        scheduledExecutorProvider = Providers.memoize(new ClientFactory(executorSourceProvider, 4));
        // Needs fileConfigProvider, accountFactory and scheduledExecutorProvider. A final field
        // read before it is assigned will not compile, so these three must stay above this line.
        protoHelperProvider = Providers.memoize(new ClockFactory(fileConfigProvider, accountFactory, scheduledExecutorProvider, 2));
        executorProvider = Providers.memoize(MapFactory2.PROVIDER);
        taskProvider = Providers.memoize(TaskFactory.PROVIDER);
        fileHelperProvider = Providers.memoize(new FileHelperFactory(2, composables));
        // Shared by tokenProvider and mainProvider; it is not stored as a field.
        ServiceFactoryHelper factoryHelper = new ServiceFactoryHelper(storageModule);
        scopeProvider = Providers.memoize(ProviderScope.PRIMARY);
        tokenProvider = Providers.memoize(new ServiceFactory4(factoryHelper, scopeProvider, 1));
        mediaProvider = Providers.memoize(new ServiceFactory5(appModule, tokenProvider, 0));
        moduleProvider = Providers.memoize(new ModuleFactory(2, schedulerSource));
        // Used only by sessionProvider.
        LifecycleHolder lifecycleHolder = new LifecycleHolder(appModule);
        // ServiceFactory7 is used twice: here with appModule for HTTP, and below with auxModule
        // for userProvider.
        httpProvider = Providers.memoize(new ServiceFactory7(0, appModule));
        cookieProvider = Providers.memoize(new ServiceFactory8(dispatcherProvider, contextAdapter));
        authProvider = Providers.memoize(new ServiceFactory9(httpProvider, cookieProvider, 1));
        sslProvider = Providers.memoize(new ServiceFactory10(httpProvider, protoHelperProvider, 0));
        tlsProvider = Providers.memoize(new ServiceFactory11(sslProvider, schedulerSource, 0));
        int defaultSize = ServiceProviders.DEFAULT_SIZE;
        List emptyList = Collections.emptyList();
        // Builds the set contribution for sessionProvider from an empty first list and a
        // one-element second list holding tlsProvider. The resulting ServiceSetFactory is not
        // memoized itself.
        ArrayList providerList = new ArrayList<>(1);
        providerList.add(tlsProvider);
        ServiceProviders serviceProviders = new ServiceProviders(emptyList, providerList);
        ServiceSetFactory serviceSet = new ServiceSetFactory(serviceProviders);
        // Assigned here because sessionProvider on the next line takes it. mainProvider,
        // userCache, pushModule and threadModule use it later as well.
        timerProvider = Providers.memoize(new ServiceFactory12(storageModule, networkModule, scopeProvider));
        // Takes nine inputs, and every one must already be assigned. That is why timerProvider and
        // serviceSet are built just above it.
        sessionProvider = Providers.memoize(new ServiceFactory13(executorProvider, storageModule, lifecycleHolder, tokenProvider, scheduledExecutorProvider, authProvider, networkModule, serviceSet, timerProvider));
        userProvider = Providers.memoize(new ServiceFactory7(1, auxModule));
        requestProvider = Providers.memoize(new ServiceFactory15(schedulerSource, 3));
        pingProvider = Providers.memoize(new ServiceFactory16(storageModule, networkModule, 1));
        loggerProvider = Providers.memoize(new ServiceFactory17(storageModule, 4));
        reporterProvider = Providers.memoize(new ServiceFactory18(storageModule, 1));
        uploadProvider = Providers.memoize(new ServiceFactory19(sessionProvider, scopeProvider, 1));
        syncProvider = Providers.memoize(new ServiceFactory20(storageModule, pingProvider, schedulerSource, 2));
        // Gathers the ping, logger, reporter, upload and sync providers together with the storage
        // and network modules. All five providers are assigned in the lines directly above.
        themeHelperProvider = Providers.memoize(new ServiceFactory21(pingProvider, loggerProvider, reporterProvider, storageModule, networkModule, uploadProvider, syncProvider));
        MapFactory3 mapFactory = new MapFactory3(appModule);
        // Takes twelve inputs, including mapFactory built on the previous line and factoryHelper
        // from earlier.
        mainProvider = Providers.memoize(new MainFactory(storageModule, networkModule, tokenProvider, mediaProvider, moduleProvider, sessionProvider, userProvider, requestProvider, themeHelperProvider, mapFactory, timerProvider, factoryHelper));
        // Hands out this component while its constructor is still running. Fields assigned after
        // this line are still null at this point, so they only become visible through
        // componentHolder once construction has finished.
        componentHolder = InstanceProvider.of(this);
        // ModuleFactory is reused: moduleProvider was built from the scheduler source, and this
        // keyStore is built from appModule.
        keyStore = Providers.memoize(new ModuleFactory(0, appModule));
        preferencesStore = new ServiceFactory24(0, serviceModule);
        sessionCache = Providers.memoize(new ServiceFactory25(storageModule, schedulerSource, 3));
        userCache = Providers.memoize(new ServiceFactory26(storageModule, schedulerSource, dispatcherProvider, timerProvider, 2));
        sessionStore = Providers.memoize(new ServiceFactory27(cookieProvider, schedulerSource, 3));
        // Depends on keyStore, preferencesStore, both caches, sessionStore and
        // protoHelperProvider, so all of them are assigned above. accountProvider on the next line
        // then wraps this repository.
        repositoryProvider = Providers.memoize(new ServiceFactory28(storageModule, executorProvider, keyStore, networkModule, preferencesStore, sessionCache, userCache, sessionStore, protoHelperProvider));
        // ServiceFactory25 is constructed a second time: it gave sessionCache from storage, and
        // here it gives accountProvider from the repository.
        accountProvider = Providers.memoize(new ServiceFactory25(repositoryProvider, schedulerSource, 0));
        // Receives componentHolder, so it can reach the whole component.
        streamProvider = Providers.memoize(new StreamFactory(componentHolder, storageModule, keyStore, accountProvider, scheduledExecutorProvider, cookieProvider, userCache, networkModule));
        appInfoProvider = Providers.memoize(new AppInfoFactory(cookieProvider));
        messageProvider = Providers.memoize(new ServiceFactory30(storageModule, sessionCache, dispatcherProvider, sessionStore, protoHelperProvider));
        socketProvider = Providers.memoize(ServiceDefaults.SOCKET_PROVIDER);
        clientFactory = Providers.memoize(new ServiceFactory31(0, appModule));
        // factoryModule and imageModule both wrap the same clientFactory provider and are not
        // memoized themselves.
        factoryModule = new ServiceFactory32(clientFactory);
        notifyProvider = Providers.memoize(new ServiceFactory33(fileHelperProvider, 1));
        imageModule = new ServiceFactory34(clientFactory);
        fileStoreProvider = Providers.memoize(FileStoreDefaults.PROVIDER);
        ServiceFactory35 cacheInitFactory = new ServiceFactory35(storageModule);
        // ServiceFactory10 is reused: sslProvider combined HTTP with the proto helper, while this
        // one combines cacheInitFactory with the file helper.
        cacheInitProvider = Providers.memoize(new ServiceFactory10(cacheInitFactory, fileHelperProvider, 1));
        jobProvider = Providers.memoize(CoreBindings.DEFAULT_PROVIDER);
        ServiceFactory37 emailFactory = new ServiceFactory37(storageModule);
        emailProvider = Providers.memoize(new AccountFactory(emailFactory, fileHelperProvider, 1));
        eventProvider = Providers.memoize(new ServiceFactory39(fileHelperProvider, 3));
        eventBus = new ServiceFactory40(storageModule);
        themeProvider = Providers.memoize(ExecutorUtils.PROVIDER);
        // preferencesStore, routerModule, sinkModule and scopeModule all come directly from
        // serviceModule without a memoizing wrapper.
        routerModule = new ServiceFactory41(0, serviceModule);
        pushProvider = Providers.memoize(new PushFactory(appModule, tokenProvider, 0));
        componentModule = new ComponentModuleFactory(componentHolder);
        pushModule = new ServiceFactory42(storageModule, timerProvider);
        dataProvider = Providers.memoize(ArrayUtils.PROVIDER);
        sinkModule = new ServiceFactory43(0, serviceModule);
        threadModule = Providers.memoize(new ServiceFactory44(adUtils, storageModule, networkModule, timerProvider));
        scopeModule = new ServiceFactory45(0, serviceModule);
        logger = new ServiceFactory46(scheduledExecutorProvider, fileHelperProvider);
        // scopeProvider and sharedPrefsProvider memoize two separate ProviderScope constants,
        // PRIMARY and SECONDARY.
        sharedPrefsProvider = Providers.memoize(ProviderScope.SECONDARY);
        contactProvider = Providers.memoize(ContactDefaults.PROVIDER);
        localMediaProvider = Providers.memoize(new ServiceFactory47(storageModule, 0));
        vaultProvider = Providers.memoize(VaultDefaults.PROVIDER);
        stateProvider = Providers.memoize(new ServiceFactory48(storageModule, 2));
    }

    /**
     * Each static getter returns the stored field unchanged. The caller gets the provider or
     * factory, not the instance it produces, and calls get() itself when needed.
     */
    public static Provider3 getSocketProvider(AppComponent component) {
        return component.socketProvider;
    }

    public static Provider3 getSessionStore(AppComponent component) {
        return component.sessionStore;
    }

    public static Provider3 getTokenProvider(AppComponent component) {
        return component.tokenProvider;
    }

    public static Provider3 getThemeProvider(AppComponent component) {
        return component.themeProvider;
    }

    public static Provider3 getSessionCache(AppComponent component) {
        return component.sessionCache;
    }

    public static Provider3 getUserCache(AppComponent component) {
        return component.userCache;
    }

    public static ServiceFactory24 getPreferencesStore(AppComponent component) {
        return component.preferencesStore;
    }

    public static Provider3 getClientFactory(AppComponent component) {
        return component.clientFactory;
    }

    public static Provider3 getDataProvider(AppComponent component) {
        return component.dataProvider;
    }

    public static Provider3 getFileHelperProvider(AppComponent component) {
        return component.fileHelperProvider;
    }

    public static ContextProvider getStorageModule(AppComponent component) {
        return component.storageModule;
    }

    public static Provider3 getTimerProvider(AppComponent component) {
        return component.timerProvider;
    }

    public static ServiceFactory41 getRouterModule(AppComponent component) {
        return component.routerModule;
    }

    public static Provider3 getKeyStore(AppComponent component) {
        return component.keyStore;
    }

    public static Provider3 getThemeHelperProvider(AppComponent component) {
        return component.themeHelperProvider;
    }

    public static ServiceFactory42 getPushModule(AppComponent component) {
        return component.pushModule;
    }

    public static Provider3 getFileStoreProvider(AppComponent component) {
        return component.fileStoreProvider;
    }

    public static Provider3 getProtoHelperProvider(AppComponent component) {
        return component.protoHelperProvider;
    }

    public static Provider3 getPushProvider(AppComponent component) {
        return component.pushProvider;
    }

    public static ServiceFactory46 getLogger(AppComponent component) {
        return component.logger;
    }

    public static Provider3 getScheduledExecutorProvider(AppComponent component) {
        return component.scheduledExecutorProvider;
    }

    public static Provider3 getUserProvider(AppComponent component) {
        return component.userProvider;
    }

    public static ComponentModuleFactory getComponentModule(AppComponent component) {
        return component.componentModule;
    }

    public static Provider3 getHttpProvider(AppComponent component) {
        return component.httpProvider;
    }

    public static ServiceSource getNetworkModule(AppComponent component) {
        return component.networkModule;
    }

    public static Provider3 getAccountProvider(AppComponent component) {
        return component.accountProvider;
    }

    public static Provider3 getModuleProvider(AppComponent component) {
        return component.moduleProvider;
    }

    public static ServiceFactory34 getImageModule(AppComponent component) {
        return component.imageModule;
    }

    public static Provider3 getSessionProvider(AppComponent component) {
        return component.sessionProvider;
    }

    public static InstanceProvider getComponentHolder(AppComponent component) {
        return component.componentHolder;
    }

    public static Provider3 getEmailProvider(AppComponent component) {
        return component.emailProvider;
    }

    public static Provider3 getCacheInitProvider(AppComponent component) {
        return component.cacheInitProvider;
    }

    public static Provider3 getExecutorProvider(AppComponent component) {
        return component.executorProvider;
    }

    public static Provider3 getScopeProvider(AppComponent component) {
        return component.scopeProvider;
    }

    public static Provider3 getRequestProvider(AppComponent component) {
        return component.requestProvider;
    }

    @Override
    public final Executor executor() {
        // Casts whatever executorProvider yields, so a binding of any other type fails here with
        // ClassCastException.
        return (Executor) executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return (ScheduledExecutorService) scheduledExecutorProvider.get();
    }

    public final StorageHelper storageHelper() {
        // Creates a new StorageHelper on every call. Nothing is kept, unlike the accessors that go
        // through a provider's get().
        return new StorageHelper(self);
    }

    public final ShortcutHelper shortcutHelper() {
        return new ShortcutHelper(self);
    }

    @Override
    public final CleanupHelper dataHelper() {
        return new CleanupHelper(self);
    }

    @Override
    public final StringifyHelper eventBusHelper() {
        return new StringifyHelper(self);
    }

    @Override
    public final TempEmailHelper emailHelper() {
        return new TempEmailHelper(self);
    }

    @Override
    public final ServiceHelper serviceHelper() {
        // Fetches both dependencies from their providers on each call and passes them to the new
        // helper, instead of passing the component as the other helper methods do.
        ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutorProvider.get();
        FileHelper fileHelper = (FileHelper) fileHelperProvider.get();
        return new ServiceHelper(service, fileHelper);
    }

    @Override
    public final TokenHelper tokenHelper() {
        return new TokenHelper(self);
    }

    @Override
    public final JsonHelper cacheHelper() {
        return new JsonHelper(self);
    }

    @Override
    public final KeyHelper keyHelper() {
        return new KeyHelper(self);
    }

    @Override
    public final ThemeHelper themeHelper() {
        // Returns the value of themeHelperProvider, the binding built from the ping, logger,
        // reporter, upload and sync providers.
        return (ThemeHelper) themeHelperProvider.get();
    }

    @Override
    public final AppInfo appInfo() {
        return (AppInfo) appInfoProvider.get();
    }

    @Override
    public final SocketHelper socketHelper() {
        return new SocketHelper(self);
    }

    @Override
    public final HttpHelper httpHelper(HttpOptions options) {
        // The only factory method that takes an argument; the options go straight to the new
        // helper together with the component.
        return new HttpHelper(self, options);
    }

    @Override
    public final SocketRegistry socketRegistry() {
        return (SocketRegistry) socketProvider.get();
    }

    @Override
    public final AccountRegistry accountRegistry() {
        // Returns the value of accountProvider, which is built on top of repositoryProvider.
        return (AccountRegistry) accountProvider.get();
    }

    @Override
    public final ProtoHelper protoHelper() {
        return (ProtoHelper) protoHelperProvider.get();
    }

    @Override
    public final TimerRegistry timerRegistry() {
        return (TimerRegistry) timerProvider.get();
    }
}
