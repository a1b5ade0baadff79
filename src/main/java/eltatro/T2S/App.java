package eltatro.T2S;

import app.core.ActivityRegistry;
import app.core.AppContext;
import app.core.ComponentApplication;
import app.core.EngineRegistry;
import app.core.LoggingPlayerWrapper;
import app.core.ModuleSettings;
import app.core.ObservablePlayer;
import app.core.SystemTtsEngine;

/**
 * The application: the component manager of {@link ComponentApplication} injects it on create;
 * then it sets up the process-wide holders that the rest of the app reads.
 */
public final class App extends ComponentApplication {
    @Override
    public void onCreate() {
        // Set first: whatever the injection builds may already read it.
        AppContext.application = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityRegistry());
        ModuleSettings.instance = new ModuleSettings(this);
        // The app's one player, which every page and service speaks through.
        EngineRegistry.delegate = new LoggingPlayerWrapper(new ObservablePlayer(this, new SystemTtsEngine()));
    }
}
