package app.core;

import android.app.Application;

import eltatro.T2S.App;

/**
 * Application-scoped component: holds the singletons that the activity and fragment injectors
 * hand out.
 */
public final class ApplicationComponent implements ApplicationInjector {
    public final Application application;

    public ApplicationComponent(Application application) {
        this.application = application;
    }

    @Override
    public final void inject(App app) {
    }
}
