/*
 * Hilt plumbing for a fragment. It lazily creates one FragmentComponentManager and wraps the host
 * context and the layout inflater, so injection and view models resolve from the fragment's
 * component. Both onAttach overloads call ensureContextWrapper, which builds the wrapper only
 * once. getContext then returns that wrapper instead of the raw context.
 */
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

/**
 * Generated base of the pro offer's host (GoProFragment, which has no injected fields): wraps its
 * context for Hilt so its view model comes from the graph, and holds the offer's container.
 */
public abstract class InjectedFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unsynchronised first check in componentManager() sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. It decides whether getContext may
     * return the kept wrapper after the fragment has lost its context.
     */
    public boolean contextReady;

    public InjectedFragment() {
        super(R.layout.ads_fragment_container);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // The wrapper is kept across attaches, so a later attach is only allowed to the same
        // activity. Attaching to another activity throws IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped with this fragment, so Hilt can
        // inject them from its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. Once the manager is built, the lock is skipped. The second check
        // inside the lock stops two threads from each creating a manager.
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

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // super.getContext() is needed, because this class's getContext returns the wrapper
            // itself.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, together with the wrapper, against the same raw context.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag false, a detached fragment reports no context, as a plain Fragment does.
        // With it true, the kept wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is asked first for injected view models, and it falls back to the default
        // factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
