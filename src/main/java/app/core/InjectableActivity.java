/*
 * Activity that creates one ActivityComponentManager on the first produce call and then delegates
 * to it. Its view-model factory wraps the default one.
 */
package app.core;

public abstract class InjectableActivity extends FragmentHostActivity implements Producer {
	public volatile ActivityComponentManager component;
	public final Object lock = new Object();
	public boolean injected = false;
	
	public InjectableActivity() {
		addContextListener(new ViewLogLifecycleCallback(this));
	}

	@Override
	public final androidx.lifecycle.p.b getViewModelFactory() {
		return ViewModelFactories.createActivityStateHolder(this, super.getViewModelFactory());
	}
	
	@Override
	public final Object produce() {
		// Double-checked locking on a volatile field: only one thread builds the manager, and
		// later calls skip the lock.
		if (component == null) {
			synchronized(lock) {
				if (component == null) {
					component = new ActivityComponentManager(this);
				}
			}
		}
		return component.produce();
	}
}
