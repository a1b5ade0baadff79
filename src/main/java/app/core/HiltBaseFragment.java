package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import eltatro.T2S.R;

/**
 * Fragment base that wraps its context for Hilt and injects itself once, on the first attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements Producer {

    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextReady;
    public boolean injectionDone;

    public HiltBaseFragment() {
        super(R.layout.app_nav);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity the wrapper was built for; a retained
        // fragment would fail this check.
        ViewComponentManager.FragmentContextWrapper context = this.componentContext;
        boolean result = true;
        if (context != null) {
            android.content.Context unwrapped = ComponentManager.unwrap(context);
            if (unwrapped != activity) {
                result = false;
            } else {
                result = true;
            }
        }
        Assertions2.check(
                result,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // injectionDone makes injection happen at most once, whichever onAttach overload runs
        // first.
        if (!this.injectionDone) {
            this.injectionDone = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) this.produce();
            // Cast assumes every concrete subclass is a SettingsFragment; any other subclass
            // throws ClassCastException here.
            injector.inject((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) this.produce();
            injector.inject((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflator = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment so view-scoped injection can find it.
        return layoutInflator.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflator, this));
    }

    @Override
    public final Object produce() {
        // Double-checked creation: the volatile field plus the lock make sure only one
        // ComponentManager is built even under races.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.produce();
    }

    /**
     * Builds the wrapper only once; later calls leave the first wrapper in place even if the base
     * context changes.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            android.content.Context context = super.getContext();
            ViewComponentManager.FragmentContextWrapper wrapper = new ViewComponentManager.FragmentContextWrapper(
                    context, this);
            this.componentContext = wrapper;
            this.contextReady = ContextChecker.isFragmentContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.p.b getDefaultViewModelProviderFactory() {
        androidx.lifecycle.p.b base = super.getDefaultViewModelProviderFactory();
        return ViewModelFactoryHelper.createFragmentStateHolder(this, base);
    }
}
