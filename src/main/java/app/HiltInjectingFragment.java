/*
 * Fragment base that injects itself through Hilt on first attach and hands out a context wrapped
 * for this fragment. Both onAttach overloads build the wrapper once and share the injected flag,
 * so inject runs once per instance; produce() creates the ComponentManager lazily under
 * componentLock.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltInjectingFragment extends BaseFragment implements Producer {
    /**
     * Written once under componentLock; volatile so the unlocked first null check in produce()
     * sees a fully published manager.
     */
    public volatile ComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableContextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so a second attach through either overload skips injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.called = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when the existing wrapper's base activity differs from the new one, that is, when
        // the fragment is attached again to another activity.
        Assertions2.checkState(wrapper == null || ComponentManager.getBaseActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComponentEntryPoint entryPoint = (ComponentEntryPoint) produce();
            InjectedFragment fragment = (InjectedFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComponentEntryPoint entryPoint = (ComponentEntryPoint) produce();
            InjectedFragment fragment = (InjectedFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a FragmentContextWrapper for this fragment as
        // their context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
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

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableContextWrapper = ContextChecker.isWrapperDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the wrapper not disabled, this reports null as an unattached
        // fragment does; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.createFragmentStateHolder(this, defaultViewModelProviderFactory);
    }
}
