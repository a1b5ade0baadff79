/*
 * Base dialog fragment that adds one-time component injection and wrapped contexts. Both onAttach
 * overloads check that a reattach uses the same activity, build the context wrapper once, and on
 * first attach get the component from produce() and release it. produce() creates a single
 * ComponentManager lazily with double-checked locking on componentLock. getContext,
 * onGetLayoutInflater and the default view-model factory all hand out wrapped versions.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltDialogFragment extends FragmentBase
        implements Producer {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Filled from ContextChecker when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean hasContext;
    /**
     * Volatile so the unlocked null check in produce() sees a fully published manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        // Throws if a wrapper already exists for a different activity, which happens when the
        // fragment instance is kept across a reattach.
        CoreUtils.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Releasable component = (Releasable) produce();
            // The cast throws ClassCastException unless the concrete subclass implements
            // DialogEntry.
            DialogEntry entryPoint = (DialogEntry) this;
            component.release();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Releasable component = (Releasable) produce();
            DialogEntry entryPoint = (DialogEntry) this;
            component.release();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper around it and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object produce() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.produce();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasContext = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the flag was not set; otherwise the wrapper
        // is made if needed and returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
