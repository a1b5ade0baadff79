/*
 * Application base that builds its ApplicationComponent lazily through an
 * ApplicationComponentManager and injects the application into it once, at the start of onCreate.
 * The supplier passes this application to the component's constructor, and generatedComponent
 * forwards to the manager.
 */
package app.core;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import eltatro.T2S.App;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager {
    /**
     * Guards injection so a repeated onCreate call does not inject again.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponent(ComponentApplication.this);
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before injecting; the runtime instance must be App or the cast in the
        // injection call throws.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).inject((App) this);
        }
        // Injection runs before super.onCreate, so injected fields are already set when the
        // superclass code runs.
        super.onCreate();
    }
}
