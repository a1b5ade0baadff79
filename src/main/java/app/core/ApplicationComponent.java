package app.core;

import android.app.Application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import eltatro.T2S.App;

import java.util.Collections;
import java.util.Set;

/**
 * Application-scoped component: holds the singletons that the activity and fragment injectors
 * hand out.
 */
public final class ApplicationComponent implements ApplicationInjector, GeneratedComponent, SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public final Application application;
    public final ApplicationContextModule context;

    public ApplicationComponent(Application application) {
        this.application = application;
        this.context = new ApplicationContextModule(application);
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
}
