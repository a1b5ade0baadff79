package eltatro.T2S;

import app.core.ActivityRegistry;
import app.core.ComponentApplication;
import app.core.ModuleSettings;

/**
 * The application: the component manager of {@link ComponentApplication} injects it on create;
 * then it sets up the process-wide holders that the rest of the app reads.
 */
public final class App extends ComponentApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityRegistry());
        ModuleSettings.instance = new ModuleSettings(this);
    }
}
