package app.core;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;

import eltatro.T2S.App;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-scoped component: holds the singletons that the activity and fragment injectors
 * hand out.
 */
public final class ApplicationComponent implements ApplicationInjector, GeneratedComponent, SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public final Application application;
    public final ApplicationContextModule context;
    // The singletons the injectors and view-model providers read, each built on its first get().
    public final Provider<Player> player = () -> EngineRegistry.delegate;
    public final Provider<ViewModelArgs> browserServices;
    public final Provider<OverlayPermissionManager> overlayPermissions;
    public final Provider<PageSource> pageSource;
    public final Provider<DocumentResolver> appSettings;
    public final Provider<ClipboardManager> clipboard;
    public final Provider<FileFilter> appRepository = DoubleCheck.provider(FileFilter::new);
    public final Provider<UriFetcher> fileStore;
    public final Provider<TypeSpeakSettings> typeSpeakState = DoubleCheck.provider(TypeSpeakSettings::new);

    public ApplicationComponent(Application application) {
        this.application = application;
        this.context = new ApplicationContextModule(application);
        this.browserServices = DoubleCheck.provider(() -> new ViewModelArgs(application));
        this.overlayPermissions = DoubleCheck.provider(() -> new OverlayPermissionManager(application));
        this.pageSource = DoubleCheck.provider(() -> new ContentUriFileHandler(application));
        this.appSettings = DoubleCheck.provider(() -> new DocumentResolver(application));
        this.fileStore = DoubleCheck.provider(() -> new PageFetcher(this.pageSource.get()));
        this.clipboard = () -> (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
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
     * A singleton's provider handed on unbuilt, so that the one who holds it builds the singleton
     * only when it first asks.
     */
    public static final class ProviderHandle<T> implements Provider<T> {
        public final Provider<T> provider;

        public ProviderHandle(Provider<T> provider) {
            this.provider = DoubleCheck.provider(provider);
        }

        @Override
        public final T get() {
            return this.provider.get();
        }
    }
}
