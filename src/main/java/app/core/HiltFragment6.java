/*
 * Fragment base that attaches itself to Hilt. It lazily builds one FragmentComponentManager, then
 * wraps its context and layout inflater so that views reach the component. On first attach it
 * injects once by casting the generated component to Refreshable4 and calling refresh. Both
 * onAttach overloads call ensureContext before injecting, because getContext and inflation depend
 * on the wrapper.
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
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment6 extends BaseFragment
    implements Producer {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A second attach is accepted only when the stored wrapper resolves to the same activity;
        // otherwise Preconditions fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(
            wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // The injected flag makes repeated attaches skip injection.
        if(!this.injected) {
            this.injected = true;
            ((Refreshable4)(this.produce())).refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if(!this.injected) {
            this.injected = true;
            ((Refreshable4)(this.produce())).refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle source) {
        // Cloning with the wrapped context lets views inflated by this fragment resolve the Hilt
        // component through their context.
        LayoutInflater result = super.onGetLayoutInflater(source);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result,
            this));
    }

    @Override
    public final Object produce() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager is set, and the recheck inside the lock keeps two threads from building two
        // managers.
        if(this.componentManager == null) {
            Object managerRef = this.componentLock;
            synchronized(managerRef) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if(this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; getContext uses it to decide whether the
            // wrapper is still returned after the base context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context, the wrapper is returned only when the flag is true; otherwise
        // the result is null.
        if(super.getContext() == null && !this.contextReady) {
            return null;
        }

        this.ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
       // The superclass factory is passed to Hilt's fragment factory as its fallback.
       return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
