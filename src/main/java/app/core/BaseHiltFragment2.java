/*
 * Base fragment that wires dependency injection into its lifecycle. On the first attach it wraps
 * the host context, builds a component and injects itself once. produce creates a single
 * ComponentManager lazily, using double-checked locking, and returns its component. Both onAttach
 * overloads cast that component to InjectingComponent and the fragment to InjectableFragment, so
 * subclasses must implement InjectableFragment. getContext and onGetLayoutInflater hand out a
 * FragmentContextWrapper in place of the platform context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment2 extends Fragment implements Producer {

    /**
     * Volatile so that the unlocked first read in produce sees a fully built manager; the lock is
     * taken only while it is still null.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasParentContext;
    /**
     * Set before inject runs, so the component injects only on the first attach, even when both
     * overloads fire or the fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must come from the same activity the wrapper was built on; a different
        // one fails the check with this message.
        Assertions2.check(this.contextWrapper == null || ComponentManager.activityOf(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((InjectingComponent) produce()).inject((InjectableFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((InjectingComponent) produce()).inject((InjectableFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapper as its context, so views inflated by this
        // fragment see the injecting context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object produce() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.produce();
    }

    public final void initContextWrapper() {
        // Built once; hasParentContext records whether a platform context existed at that moment
        // and is never updated later.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.hasParentContext = ContextChecker.hasContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no platform context and none was seen when the wrapper was made;
        // otherwise the wrapper is returned, created here if needed.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
