/*
 * Sets up the app's process-wide holders once on create, after the base class has injected it.
 * These are the application reference, activity tracking, settings, the shared speech player, the
 * speak-service binding, ad consent and the floating control's binder. The order matters because
 * later holders read earlier ones.
 */
package eltatro.T2S;

import com.google.ads.consent.ConsentInformation;

import app.core.ActivityRegistry;
import app.core.AppContext;
import app.core.ApplicationComponent;
import app.core.CommonUtils;
import app.core.ComponentApplication;
import app.core.ConsentHelper;
import app.core.EngineRegistry;
import app.core.FloatingControlViewModel;
import app.core.LifecycleBinder;
import app.core.LoggingPlayerWrapper;
import app.core.ModuleSettings;
import app.core.ObservablePlayer;
import app.core.OverlayPermissionManager;
import app.core.ReaderAdapters;
import app.core.SpeakServiceBinding;
import app.core.SystemTtsEngine;
import app.core.TextSettings;

/**
 * The application: the component manager of {@link ComponentApplication} injects it on create;
 * then it sets up the process-wide holders that the rest of the app reads.
 */
public final class App extends ComponentApplication {
    public LifecycleBinder floatingControl;

    @Override
    public void onCreate() {
        // Set first: whatever the injection builds may already read it.
        AppContext.application = this;
        // Runs the base class's injection before generatedComponent() is read below.
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityRegistry());
        // Must come before ReaderAdapters.DEFAULT, which reads this object's preferences.
        ModuleSettings.instance = new ModuleSettings(this);
        // The text style of the app's text fields, in the same preferences.
        ReaderAdapters.DEFAULT = new TextSettings(ModuleSettings.instance.preferences);
        // The app's one player, which every page and service speaks through.
        EngineRegistry.delegate = new LoggingPlayerWrapper(new ObservablePlayer(this, new SystemTtsEngine()));
        // The binding that keeps the speak service (and its notifications) while a screen counts on it.
        SpeakServiceBinding.instance = new SpeakServiceBinding();
        // The ad consent state the ad settings and the settings hub read.
        ConsentHelper.consentInfo = ConsentInformation.getInstance(this);
        ConsentHelper.publisherIds = new String[0];
        // The floating playback control follows its setting and the overlay permission.
        OverlayPermissionManager overlayPermissions = ((ApplicationComponent) generatedComponent()).overlayPermissions.get();
        // The lambda reads EngineRegistry.delegate each time it is called, so it gets the player
        // set above; every call makes a new FloatingControlViewModel.
        this.floatingControl = new LifecycleBinder(overlayPermissions,
                () -> new FloatingControlViewModel(this, overlayPermissions, EngineRegistry.delegate, new CommonUtils()));
    }
}
