/*
 * Gives services a lazily built Hilt service component and injects them at the start of onCreate.
 * inject runs before super.onCreate, so injected fields are set before the lifecycle reaches
 * CREATED and before any observer registered there can fire. The manager is created once under
 * double-checked locking.
 */
package app.core;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's services: a lifecycle owner, so values can be observed while it runs. An
 * injected service overrides {@link #inject()}, which runs before onCreate and casts
 * {@link #generatedComponent()} (the service component, built through the application component)
 * to its injector.
 */
public abstract class BaseService extends LifecycleService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Fills the injected fields.
     */
    public void inject() {
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null; the inner check keeps two
            // threads from building two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
