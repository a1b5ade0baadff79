package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Fragment base that wraps its context for Hilt and injects itself once on first attach.
 */
public abstract class HiltFragment2 extends BaseFragment implements Producer {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile ComponentManager componentManager;
    public boolean wasInjected;

    public HiltFragment2() {
        super(eltatro.T2S.R.layout.frame_activity);
    }

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A kept wrapper must belong to the same activity; attaching to a different one fails this
        // check.
        Assertions2.checkState(viewComponentManager$FragmentContextWrapper == null || ComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The injected flag ensures injection happens once even though both onAttach variants may
        // run.
        if (!this.injected) {
            this.injected = true;
            HostFragmentInjector injector = (HostFragmentInjector) produce();
            HostFragment fragment = (HostFragment) this;
            injector.injectHostFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            HostFragmentInjector injector = (HostFragmentInjector) produce();
            HostFragment fragment = (HostFragment) this;
            injector.injectHostFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context so they can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object produce() {
        // Double-checked creation; componentManager is volatile so other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.component();
    }

    public final void inject() {
        // The wrapper is created once and reused on later calls.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.wasInjected = ContextChecker.isFixDisabled(super.getContext());
        }
    }

    @Override 
    public final Context getContext() {
        // Before attach this returns null unless the checker disabled that behaviour.
        if (super.getContext() == null && !this.wasInjected) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
