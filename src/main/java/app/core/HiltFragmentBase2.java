package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import eltatro.T2S.R;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;

/**
 * Generated injecting base of the floating control settings
 * ({@link FloatingControlSettingsControlFragment}): wraps its context for Hilt, builds its
 * component once, on the first attach, and takes its view models from the graph.
 */
public abstract class HiltFragmentBase2 extends BaseFragment implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper componentContext;
    public boolean contextReady;
    public boolean injectionDone;

    public HiltFragmentBase2() {
        super(R.layout.fc_settings_container);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity the wrapper was built for; a retained
        // fragment would fail this check.
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // injectionDone makes injection happen at most once, whichever onAttach overload runs
        // first.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Fails fast when this base is used by another fragment class; the fragment has no
            // injected fields, so building the component is all the injection does.
            FloatingControlSettingsControlFragment fragment = (FloatingControlSettingsControlFragment) this;
            this.generatedComponent();
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Fails fast when this base is used by another fragment class; the fragment has no
            // injected fields, so building the component is all the injection does.
            FloatingControlSettingsControlFragment fragment = (FloatingControlSettingsControlFragment) this;
            this.generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflator = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment so view-scoped injection can find it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflator, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field plus the lock make sure only one
        // FragmentComponentManager is built even under races.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Builds the wrapper only once; later calls leave the first wrapper in place even if the base
     * context changes.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            android.content.Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
