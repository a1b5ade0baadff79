/*
 * Fragment base that supplies component injection. On attach it wraps the host context in a
 * FragmentContextWrapper and, only once per instance, gets an injector from its component manager
 * and calls inject. produce builds that manager the first time it is needed, under a lock.
 * getContext and the layout inflater return the wrapped context. The view model factory comes from
 * ViewModelFactories, which wraps the superclass's default factory.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBindingFragment<VM> extends BaseBindingFragment<VM> implements Producer {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBindingFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // Setting mCalled directly satisfies the framework's check that the superclass onAttach
        // ran, without calling it.
        mCalled = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper is created once and keeps its first context, so a later attach to a
        // different activity is rejected here.
        Assertions2.check(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        // Both onAttach overloads share this flag, so inject runs only once even if both are
        // called.
        if (this.injected) {
            return;
        }
        this.injected = true;
        HiltFragmentInjector injector = (HiltFragmentInjector) produce();
        // Subclasses must implement InjectableFragment, or this cast throws.
        InjectableFragment target = (InjectableFragment) this;
        injector.inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HiltFragmentInjector injector = (HiltFragmentInjector) produce();
        InjectableFragment target = (InjectableFragment) this;
        injector.inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context wrapper tied to this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override // app.core.Producer
    public final Object produce() {
        // Uses double-checked locking: the volatile field lets threads skip the lock once the
        // manager exists and still see it fully built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.produce();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperInitialized;

    public final void initializeContextWrapper() {
        // Only the first call builds the wrapper, and later calls keep the context captured then.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextWrapperInitialized = ContextChecker.check(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, the base context is null and contextWrapperInitialized is still false, so
        // null is returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextWrapperInitialized) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
