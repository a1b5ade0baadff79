/*
 * Base fragment that adds one-time component injection and wrapped contexts. Either onAttach
 * overload checks that a reattach uses the same activity, builds the context wrapper on first use,
 * and on the first attach casts itself to BrowserFragment2 and calls inject() on the component
 * returned by produce(). produce() creates one ComponentManager lazily under componentLock.
 * getContext, onGetLayoutInflater and the default view-model factory all return wrapped versions.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment5 extends BaseFragment implements Producer {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from ContextChecker when the wrapper is made; if true, getContext still returns the
     * wrapper after the base context becomes null.
     */
    public boolean hasContext;

    /**
     * Volatile so the first, unlocked null check in produce() sees a fully constructed manager.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads test and set this, so inject() runs at most once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        // Fails when a wrapper exists for another activity, as happens if the same fragment
        // instance is attached again somewhere else.
        CoreUtils.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) produce();
            // The cast throws ClassCastException unless this instance is a BrowserFragment2.
            BrowserFragment2 fragment = (BrowserFragment2) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) produce();
            BrowserFragment2 fragment = (BrowserFragment2) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater and this fragment is built on each call.
        return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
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
            this.hasContext = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the base context is null and the flag is false; otherwise the wrapper is
        // created if missing and returned.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
