/*
 * Builds the app-wide object graph in its constructor from the Application. Most providers are
 * wrapped in DoubleCheck, so each builds its object on its first get() and returns that same
 * instance afterwards. Dependencies are fetched through other providers' get() inside the lambdas,
 * so a lambda reads another field only when it first runs, not at assignment. The component also
 * supplies builders for service and activity-retained components, and the retained ones keep this
 * component as their parent.
 */
package app.core;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;

import eltatro.T2S.App;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-scoped component: holds the singletons that the activity and fragment injectors
 * hand out.
 */
public final class ApplicationComponent implements ApplicationInjector, GeneratedComponent, SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final Application application;
    public final ApplicationContextModule context;
    // The singletons the injectors and view-model providers read, each built on its first get().
    public final Provider<Player> player = () -> EngineRegistry.delegate;
    public final Provider<ViewModelArgs> browserServices;
    public final Provider<OverlayPermissionManager> overlayPermissions;
    public final Provider<PageSource> pageSource;
    public final Provider<DocumentResolver> appSettings;
    public final Provider<ClipboardManager> clipboard;
    public final Provider<BookSource> resultWaiter;
    public final Provider<DataSource> dataSource;
    public final Provider<NotificationPermissionHelper> notificationSettings;
    public final Provider<LogManager> logManager = DoubleCheck.provider(LogManager::new);
    public final Provider<FavorsRepository.Factory> profileFactory;
    public final Provider<BannerSource> fileListSource;
    public final Provider<ProcessorCodec> valueStore = DoubleCheck.provider(XmlProcessorCodec::new);
    public final Provider<FileFilter> appRepository = DoubleCheck.provider(FileFilter::new);
    public final Provider<UriFetcher> fileStore;
    public final Provider<TypeSpeakSettings> typeSpeakState = DoubleCheck.provider(TypeSpeakSettings::new);
    public final Provider<StateController> stateProvider;
    /**
     * Not cached: each get() builds a new BillingStandIn around the one cached state controller.
     */
    public final ProviderHandle billingProvider;
    public final Provider<VisibilityProvider> timerProvider;

    /** A provider handed on as it is: each get() asks the wrapped provider. */
    public static final class ProviderHandle<T> implements Provider<T> {
        /**
         * Adds no caching of its own; whether get() returns a new or a shared object depends on
         * the wrapped provider.
         */
        public final Provider<T> provider;

        public ProviderHandle(Provider<T> provider) {
            this.provider = provider;
        }

        @Override
        public final T get() {
            return provider.get();
        }
    }

    public ApplicationComponent(Application application) {
        this.application = application;
        this.context = new ApplicationContextModule(application);
        this.browserServices = DoubleCheck.provider(() -> new ViewModelArgs(application));
        this.overlayPermissions = DoubleCheck.provider(() -> new OverlayPermissionManager(application));
        this.pageSource = DoubleCheck.provider(() -> new ContentUriFileHandler(application));
        this.appSettings = DoubleCheck.provider(() -> new DocumentResolver(application));
        // The book repository announces each book it opens to whoever collects its flow.
        this.resultWaiter = DoubleCheck.provider(() -> new BookRepository(new TextDocument.DocumentIoImpl(this.appSettings.get()),
                new PdfDocument.DocumentLoaderImpl(this.appSettings.get()), new EpubBook.EpubSourceImpl(this.appSettings.get()),
                SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND)));
        // The loader and the repository use one DocumentResolver. appSettings.get() returns the
        // same cached object to the three document readers, to this loader and to every later
        // caller.
        this.dataSource = DoubleCheck.provider(() -> new DocumentLoader(this.resultWaiter.get(), this.appSettings.get()));
        this.notificationSettings = DoubleCheck.provider(() -> new NotificationPermissionHelper(application));
        this.profileFactory = DoubleCheck.provider(() -> new FavorsRepository.Factory(application));
        this.fileListSource = DoubleCheck.provider(() -> new BannerSource(application));
        // PageFetcher wraps the cached ContentUriFileHandler, so the file store and the page
        // source use the same handler instance.
        this.fileStore = DoubleCheck.provider(() -> new PageFetcher(this.pageSource.get()));
        this.clipboard = () -> (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        this.timerProvider = DoubleCheck.provider(() -> new VisibilityProvider(true));
        // The lambda reads stateProvider only when get() runs, so assigning stateProvider in the
        // next statement is in time. A get() before that assignment would find the field still
        // null.
        this.billingProvider = new ProviderHandle<>(new Provider<BillingController>() {
            @Override
            public BillingController get() {
                return new BillingStandIn(stateProvider.get());
            }
        });
        // The same billing handle fills two parameters, and DoubleCheck makes every request for
        // the state controller return this one PurchaseViewModel.
        this.stateProvider = DoubleCheck.provider(() -> new PurchaseViewModel(billingProvider, billingProvider,
                new PurchaseMessenger(), new PurchaseStateStore(application)));
    }

    @Override
    public final void inject(App app) {
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // The fix that makes a fragment's getContext() null after detach stays on.
        return Collections.emptySet();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // The services' component (SpeakService's injector) is built for each service that asks.
        return new ServiceComponentImpl.Builder();
    }

    /**
     * The builder holds this component, so every retained component built from it shares these
     * singletons.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each activity's view model store gets its own retained component.
        return new ActivityModule.Builder(this);
    }
}
