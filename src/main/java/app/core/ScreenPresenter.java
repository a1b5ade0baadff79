/*
 * Wires the dependency graph for one screen. The constructor combines app-wide bindings,
 * presenter-level bindings, the screen's arguments and its view into factories, stores most of
 * them as provider fields through oza.c, and hands earlier providers to later factories. Grouped
 * dependencies are passed as two lists, single providers and collections, through vza into set
 * factories. getStateHolder, getRouter and createScreenState then pull objects out through a(),
 * and createScreenState also reads the args and view directly.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScreenPresenter extends ScreenComponent {
    /**
     * Created empty in the constructor and passed only to NavigationHostFactory for providerH1.
     */
    public final BindingSlot screenBinder;
    public final ScreenView screenView;
    public final ScreenArgs screenArgs;
    public final AppComponent appComponent;
    /**
     * Passed only to NavigationFactory for providerG1.
     */
    public final DelegateSlot screenFactory;
    public final ScreenHelper screenHelper;
    public final PresenterComponent presenterComponent;
    /**
     * Shared by providerN, providerT0 and the transformer factory, so all three receive the same
     * slot instance.
     */
    public final DelegateSlot screenModule;
    /**
     * Each provider field is assigned once, in the constructor. Assignment runs M through Z, then
     * A0 through Z0, then A1 through J1, which is dependency order, not the declaration order
     * here.
     */
    public final xza providerA0;
    public final xza providerA1;
    public final xza providerB0;
    public final xza providerB1;
    public final xza providerC0;
    public final xza providerC1;
    public final xza providerD0;
    public final xza providerD1;
    public final xza providerE0;
    public final xza providerE1;
    public final xza providerF0;
    public final xza providerF1;
    public final xza providerG0;
    public final xza providerG1;
    public final xza providerH0;
    public final xza providerH1;
    public final xza providerI0;
    public final xza providerI1;
    public final xza providerJ0;
    public final xza providerJ1;
    public final xza providerK0;
    public final xza providerL0;
    public final xza providerM;
    public final xza providerM0;
    public final xza providerN;
    public final xza providerN0;
    public final xza providerO;
    public final xza providerO0;
    public final xza providerP;
    public final xza providerP0;
    public final xza providerQ;
    public final xza providerQ0;
    public final xza providerR;
    public final xza providerR0;
    public final xza providerS;
    public final xza providerS0;
    public final xza providerT;
    public final xza providerT0;
    public final xza providerU;
    public final xza providerU0;
    public final xza providerV;
    public final xza providerV0;
    public final xza providerW;
    public final xza providerW0;
    public final xza providerX;
    public final xza providerX0;
    public final xza providerY;
    public final xza providerY0;
    public final xza providerZ;
    public final xza providerZ0;

    public ScreenPresenter(AppComponent app, PresenterComponent presenter, ScreenArgs args, ScreenView view) {
        this.appComponent = app;
        this.presenterComponent = presenter;
        // The slots and screenHelper are built before any factory because the factories below take
        // them as inputs; a field read before its assignment would still be null.
        this.screenModule = new DelegateSlot();
        this.screenArgs = args;
        this.screenView = view;
        this.screenBinder = new BindingSlot();
        this.screenFactory = new DelegateSlot();
        this.screenHelper = new ScreenHelper(args);
        // providerM and screenModule together feed two factories: ActionSourceFactory here for
        // providerN and SessionFactory for providerT0, which differ only in their trailing int.
        this.providerM = oza.c(new StateStoreFactory(presenter.scopeProvider, this.screenHelper, app.storeSettingsFactory));
        this.providerN = oza.c(new ActionSourceFactory(this.screenModule, this.providerM, 0));
        this.providerO = oza.c(new DispatcherFactory(app.dispatcherProvider, 0));
        // providerP is reused by providerQ, providerU, providerK0 and providerE1.
        this.providerP = oza.c(new ScopeFactory(this.screenHelper, 1));
        // The chain runs Q, then R and S, then T, which joins providerO, providerR and providerS
        // with the app's executor and config; each of these reads fields set on earlier lines.
        this.providerQ = oza.c(new RepositoryFactory(this.screenHelper, app.clockFactory, this.providerP, DefaultBindings.FORMATTER_FACTORY));
        this.providerR = oza.c(new CacheFactory(app.contextFactory, this.providerQ, 0));
        this.providerS = oza.c(new MapperFactory(this.providerQ, this.providerO, CommonBindings.PARSER_FACTORY, 1));
        this.providerT = oza.c(new InteractorFactory(this.providerO, this.providerR, app.executorProvider, this.providerS, app.configProvider));
        this.providerU = oza.c(new ObserverFactory(this.providerT, SharedBindings.SCHEDULER_FACTORY, this.providerP, 0));
        // Every set below has this shape: one list of single providers and one of collection
        // providers, both given to vza, with initial capacities equal to the number of entries
        // added.
        ArrayList pluginProviders = new ArrayList<>(1);
        ArrayList pluginCollections = new ArrayList<>(3);
        pluginCollections.add(presenter.sessionPlugins);
        pluginCollections.add(presenter.featurePlugins);
        pluginProviders.add(this.providerN);
        // providerU goes into the collection list beside the presenter's session and feature
        // plugin sets, while providerN is the only single provider; the set becomes providerV,
        // which createScreenState reads as Plugins.
        pluginCollections.add(this.providerU);
        this.providerV = oza.c(new PluginSetFactory(new vza(pluginProviders, pluginCollections), 0));
        // providerW is shared by eight factories below (X, E0, H0, I0, O0, Q0, W0, B1) and is read
        // as EventTracker in createScreenState.
        this.providerW = oza.c(PlatformUtils.EVENT_TRACKER_FACTORY);
        this.providerX = oza.c(new CacheFactory(this.providerW, app.executorProvider, 1));
        // Factories kept in locals, like these two, are not passed through oza.c and go straight
        // into the factories that need them: argsReader into providerZ, providerB0 and providerC0,
        // and argsParser into providerY.
        ArgsReaderFactory argsReader = new ArgsReaderFactory(args);
        ArgsParserFactory argsParser = new ArgsParserFactory(args);
        this.providerY = oza.c(new LoaderFactory(app.userProvider, app.networkProvider, this.screenHelper, argsParser, presenter.settingsProvider, 1));
        // The handler and callback factories both take the ScreenView, with leading ints 1 and 2,
        // and only providerZ consumes them.
        HandlerFactory handler = new HandlerFactory(1, view);
        CallbackFactory callback = new CallbackFactory(2, view);
        // providerZ is the widest node so far; it is later paired with the shared scheduler
        // factory five times, for subscription, publisher, consumer, sink and watcher.
        this.providerZ = oza.c(new ControllerFactory(app.contextFactory, app.executorProvider, app.resourcesProvider, argsReader, this.screenHelper, presenter.sessionProvider, this.providerY, handler, callback, app.permissionsProvider, presenter.sessionStateProvider, app.navigatorFactory, presenter.settingsProvider));
        SubscriptionFactory subscription = new SubscriptionFactory(this.providerZ, SharedBindings.SCHEDULER_FACTORY, 0);
        // Reducer inputs are the presenter's session reducer, providerX and the subscription as
        // single providers, with the session and feature reducer sets as collections; the result,
        // providerA0, feeds providerV0 and the router.
        ArrayList reducerProviders = new ArrayList<>(3);
        ArrayList reducerCollections = new ArrayList<>(2);
        reducerProviders.add(presenter.sessionReducer);
        reducerCollections.add(presenter.sessionReducers);
        reducerCollections.add(presenter.featureReducers);
        reducerProviders.add(this.providerX);
        reducerProviders.add(subscription);
        this.providerA0 = oza.c(new ReducerSetFactory(new vza(reducerProviders, reducerCollections), 0));
        // providerB0 and providerC0 are always used as a pair with the scheduler factory, for
        // providerD0, providerG0, providerZ0 and providerC1, each with its own trailing int.
        this.providerB0 = oza.c(new ContentLoaderFactory(app.contextFactory, app.contentProvider, app.messageBusProvider, argsReader, this.screenHelper, app.userProvider));
        this.providerC0 = oza.c(new ContentRepositoryFactory(app.contextFactory, app.contentProvider, argsReader, this.screenHelper, app.userProvider, app.connectivityProvider, presenter.contentSettingsProvider, 1));
        this.providerD0 = oza.c(new SelectorFactory(this.providerB0, SharedBindings.SCHEDULER_FACTORY, this.providerC0, 2));
        this.providerE0 = oza.c(new TrackerFactory(this.providerW, app.executorProvider, 1));
        PublisherFactory publisher = new PublisherFactory(this.providerZ, SharedBindings.SCHEDULER_FACTORY, 0);
        // Effect inputs become providerF0, which RouterFactory takes as its first argument.
        ArrayList effectProviders = new ArrayList<>(5);
        ArrayList effectCollections = new ArrayList<>(2);
        effectProviders.add(presenter.sessionEffect);
        effectProviders.add(presenter.featureEffect);
        effectCollections.add(presenter.sessionEffects);
        effectCollections.add(presenter.featureEffects);
        effectProviders.add(this.providerD0);
        effectProviders.add(this.providerE0);
        effectProviders.add(publisher);
        this.providerF0 = oza.c(new ReducerFactory(0, new vza(effectProviders, effectCollections)));
        this.providerG0 = oza.c(new FilterFactory(this.providerB0, SharedBindings.SCHEDULER_FACTORY, this.providerC0, 1));
        this.providerH0 = oza.c(new LoggerFactory(this.providerW, app.executorProvider, 0));
        this.providerI0 = oza.c(new MonitorFactory(this.providerW, app.executorProvider, 0));
        ArrayList listenerProviders = new ArrayList<>(1);
        ArrayList listenerCollections = new ArrayList<>(1);
        listenerCollections.add(presenter.sessionListeners);
        listenerProviders.add(this.providerI0);
        // providerJ0 combines the session listener set with providerI0 and screenHelper, then
        // backs both the listener factory below and the receiver factory for the side-effect set.
        this.providerJ0 = oza.c(new SubscriptionFactory(new vza(listenerProviders, listenerCollections), this.screenHelper, 1));
        ListenerFactory listener = new ListenerFactory(this.providerJ0, SharedBindings.SCHEDULER_FACTORY, 1);
        ConsumerFactory consumer = new ConsumerFactory(this.providerZ, SharedBindings.SCHEDULER_FACTORY, 1);
        // providerU, providerK0 and providerE1 all take providerT, the scheduler factory and
        // providerP, and each lands in a different set: plugins, state inputs and renderers.
        this.providerK0 = oza.c(new ValidatorFactory(this.providerT, SharedBindings.SCHEDULER_FACTORY, this.providerP, 1));
        // State inputs go to providerL0, which getStateHolder returns and which providerS0
        // combines with the side-effect set providerR0.
        ArrayList stateProviders = new ArrayList<>(6);
        ArrayList stateCollections = new ArrayList<>(3);
        stateProviders.add(presenter.sessionStateInput);
        stateProviders.add(presenter.featureStateInput);
        stateCollections.add(presenter.sessionStateInputs);
        stateCollections.add(presenter.featureStateInputs);
        stateProviders.add(this.providerG0);
        stateProviders.add(this.providerH0);
        stateProviders.add(listener);
        stateProviders.add(consumer);
        stateCollections.add(this.providerK0);
        this.providerL0 = oza.c(new StateHolderFactory(1, new vza(stateProviders, stateCollections)));
        this.providerM0 = oza.c(new WatcherFactory(this.screenHelper, app.networkProvider, 1));
        EmitterFactory emitter = new EmitterFactory(this.providerM0, SharedBindings.SCHEDULER_FACTORY, 1);
        ArrayList watcherProviders = new ArrayList<>(1);
        ArrayList watcherCollections = new ArrayList<>(1);
        watcherCollections.add(presenter.sessionWatchers);
        watcherProviders.add(emitter);
        this.providerN0 = oza.c(new EffectSetFactory(new vza(watcherProviders, watcherCollections), 2));
        this.providerO0 = oza.c(new AnalyticsFactory(this.providerW, app.executorProvider, 0));
        ArrayList analyticsProviders = new ArrayList<>(1);
        ArrayList analyticsCollections = new ArrayList<>(1);
        analyticsCollections.add(presenter.sessionAnalytics);
        analyticsProviders.add(this.providerO0);
        this.providerP0 = oza.c(new EffectFactory(1, new vza(analyticsProviders, analyticsCollections)));
        // ListenerFactory appears again here with different inputs than the local listener above,
        // so a factory class name alone does not identify which object a line builds.
        this.providerQ0 = oza.c(new ListenerFactory(this.providerW, app.executorProvider, 2));
        ReceiverFactory receiver = new ReceiverFactory(this.providerJ0, SharedBindings.SCHEDULER_FACTORY, 0);
        ArrayList sideEffectProviders = new ArrayList<>(2);
        ArrayList sideEffectCollections = new ArrayList<>(1);
        sideEffectCollections.add(presenter.sessionSideEffects);
        sideEffectProviders.add(this.providerQ0);
        sideEffectProviders.add(receiver);
        this.providerR0 = oza.c(new SideEffectFactory(new vza(sideEffectProviders, sideEffectCollections), 1));
        // providerS0 is read by both the view binder here and the view state factory for
        // renderers, each paired with the ScreenView.
        this.providerS0 = oza.c(new MiddlewareFactory(this.screenHelper, this.providerL0, this.providerR0, 0));
        ViewBinderFactory viewBinder = new ViewBinderFactory(view, this.providerS0, 0);
        this.providerT0 = oza.c(new SessionFactory(this.screenModule, this.providerM, 1));
        SinkFactory sink = new SinkFactory(this.providerZ, SharedBindings.SCHEDULER_FACTORY, 0);
        // Stage inputs include the presenter's platform stage, providerT0 and the sink as single
        // providers, with viewBinder as a collection; the set becomes providerU0, read as Pipeline
        // in createScreenState.
        ArrayList stageProviders = new ArrayList<>(6);
        ArrayList stageCollections = new ArrayList<>(4);
        stageProviders.add(presenter.sessionStage);
        stageProviders.add(presenter.featureStage);
        stageProviders.add(presenter.settingsStage);
        stageCollections.add(presenter.sessionStages);
        stageCollections.add(presenter.featureStages);
        stageCollections.add(presenter.settingsStages);
        stageProviders.add(presenter.platformStage);
        stageCollections.add(viewBinder);
        stageProviders.add(this.providerT0);
        stageProviders.add(sink);
        this.providerU0 = oza.c(new PipelineFactory(new vza(stageProviders, stageCollections), 1));
        this.providerV0 = oza.c(new ProjectionFactory(this.providerA0, 0));
        // The transformer takes providerV0, the projection of the reducer set, and feeds the
        // processor set providerX0, which the router takes.
        TransformerFactory transformer = new TransformerFactory(this.screenModule, this.providerV0, 1);
        this.providerW0 = oza.c(new ReceiverFactory(this.providerW, app.executorProvider, 1));
        ArrayList processorProviders = new ArrayList<>(2);
        ArrayList processorCollections = new ArrayList<>(1);
        processorCollections.add(presenter.sessionProcessors);
        processorProviders.add(transformer);
        processorProviders.add(this.providerW0);
        this.providerX0 = oza.c(new ProcessorFactory(0, new vza(processorProviders, processorCollections)));
        // A side with no entries gets Collections.emptyList() rather than an empty ArrayList, as
        // for the extensions, bridges, adapters, renderers and modules below.
        List noExtensionProviders = Collections.emptyList();
        ArrayList extensionCollections = new ArrayList<>(1);
        extensionCollections.add(presenter.sessionExtensions);
        this.providerY0 = oza.c(new ExtensionFactory(new vza(noExtensionProviders, extensionCollections)));
        this.providerZ0 = oza.c(new BridgeFactory(this.providerB0, SharedBindings.SCHEDULER_FACTORY, this.providerC0, 2));
        ArrayList bridgeProviders = new ArrayList<>(1);
        List noBridgeCollections = Collections.emptyList();
        bridgeProviders.add(this.providerZ0);
        this.providerA1 = oza.c(new ScopeFactory(new vza(bridgeProviders, noBridgeCollections), 2));
        this.providerB1 = oza.c(new InspectorFactory(this.providerW, app.executorProvider, 0));
        WatcherFactory watcher = new WatcherFactory(this.providerZ, SharedBindings.SCHEDULER_FACTORY, 0);
        ArrayList collectorProviders = new ArrayList<>(2);
        ArrayList collectorCollections = new ArrayList<>(1);
        collectorCollections.add(presenter.sessionCollectors);
        collectorProviders.add(this.providerB1);
        collectorProviders.add(watcher);
        // The collector set is not stored in a field; it is passed straight to AggregatorFactory
        // together with the adapter set.
        CollectorFactory collector = new CollectorFactory(new vza(collectorProviders, collectorCollections));
        this.providerC1 = oza.c(new AdapterFactory(this.providerB0, SharedBindings.SCHEDULER_FACTORY, this.providerC0, 0));
        ArrayList adapterProviders = new ArrayList<>(1);
        List noAdapterCollections = Collections.emptyList();
        adapterProviders.add(this.providerC1);
        this.providerD1 = oza.c(new AggregatorFactory(collector, new vza(adapterProviders, noAdapterCollections), SharedBindings.SCHEDULER_FACTORY, app.resourcesProvider, 0));
        ViewStateFactory viewState = new ViewStateFactory(view, this.providerS0, 0);
        this.providerE1 = oza.c(new BridgeFactory(this.providerT, SharedBindings.SCHEDULER_FACTORY, this.providerP, 1));
        List noRendererProviders = Collections.emptyList();
        ArrayList rendererCollections = new ArrayList<>(3);
        rendererCollections.add(presenter.sessionRenderers);
        rendererCollections.add(viewState);
        rendererCollections.add(this.providerE1);
        this.providerF1 = oza.c(new RendererFactory(presenter.scopeProvider, new vza(noRendererProviders, rendererCollections), this.screenHelper, 0));
        // Navigation is built in two steps: providerG1 from screenFactory, the presenter scope and
        // the app clock and handler factories, then providerH1 from screenBinder and providerG1.
        this.providerG1 = oza.c(new NavigationFactory(this.screenFactory, presenter.scopeProvider, app.clockFactory, this.screenHelper, app.handlerFactory));
        this.providerH1 = oza.c(new NavigationHostFactory(this.screenBinder, presenter.scopeProvider, this.providerG1));
        List noModuleProviders = Collections.emptyList();
        ArrayList moduleCollections = new ArrayList<>(1);
        moduleCollections.add(presenter.sessionModules);
        this.providerI1 = oza.c(new ModuleFactory(1, new vza(noModuleProviders, moduleCollections)));
        // The router comes last because it takes seventeen inputs, among them the effect, reducer,
        // processor, renderer, navigation, module and analytics providers built above; getRouter
        // returns it.
        this.providerJ1 = oza.c(new RouterFactory(this.providerF0, this.providerA0, presenter.routesProvider, this.providerX0, presenter.deepLinksProvider, app.executorProvider, this.providerF1, this.providerT, this.providerH1, this.providerG1, app.permissionsProvider, this.providerI1, app.userProvider, app.networkProvider, app.messageBusProvider, app.connectivityProvider, this.providerP0));
    }

    @Override
    public final StateHolder getStateHolder() {
        return (StateHolder) this.providerL0.a();
    }

    @Override
    public final ScreenState createScreenState() {
        // Account and profile are read from screenArgs and each is passed to pf.U before use; both
        // are read again below, with the same pf.U call.
        AccountInfo account = (AccountInfo) this.screenArgs.account;
        pf.U(account);
        ProfileInfo profile = (ProfileInfo) this.screenArgs.profile;
        pf.U(profile);
        Plugins plugins = (Plugins) this.providerV.a();
        Pipeline pipeline = (Pipeline) this.providerU0.a();
        Features features = this.presenterComponent.coreModule.features;
        ProfileInfo requestProfile = (ProfileInfo) this.screenArgs.profile;
        pf.U(requestProfile);
        RequestContext request = new RequestContext(requestProfile, (String) this.screenArgs.screenName, (Preferences) this.presenterComponent.preferencesProvider.a(), this.screenArgs.getRegion(), (String) this.presenterComponent.clientIdProvider.a());
        EventTracker eventTracker = (EventTracker) this.providerW.a();
        // The core module's interceptors are added through y, then one StorageInterceptor through
        // x, before z yields the set that InterceptorChain wraps.
        eda interceptors = new eda(2);
        interceptors.y(this.presenterComponent.coreModule.interceptors);
        Storage storage = (Storage) this.presenterComponent.storageProvider.a();
        StorageOptions options = StorageDefaults.OPTIONS;
        pf.U(options);
        interceptors.x(new StorageInterceptor(storage, options));
        fda interceptorSet = interceptors.z();
        InterceptorChain chain = new InterceptorChain(interceptorSet);
        // Everything except the view parts goes into ScreenDependencies; each provider's a() is
        // called when this method runs, never in the constructor.
        ScreenDependencies dependencies = new ScreenDependencies(account, profile, plugins, pipeline, features, request, eventTracker, chain);
        ScreenView screen = this.screenView;
        View rootView = screen.view;
        ScreenHost host = screen.host;
        ScreenStyle style = screen.style;
        // View-side values come straight from the ScreenView fields, and the services combine the
        // app's message bus and connectivity with the account.
        MessageBus messageBus = (MessageBus) this.appComponent.messageBusProvider.a();
        AccountInfo servicesAccount = (AccountInfo) this.screenArgs.account;
        pf.U(servicesAccount);
        ScreenServices services = new ScreenServices(messageBus, servicesAccount, (Connectivity) this.appComponent.connectivityProvider.a());
        return new ScreenState(dependencies, rootView, host, style, screen.containerId, screen.fullscreen, screen.animated, services);
    }

    public final Router getRouter() {
        return (Router) this.providerJ1.a();
    }
}
