/*
 * Hilt base fragment that supplies a component-aware context wrapper, layout inflater and view
 * model factory. The wrapper is created on the first attach and reused afterwards, so the fragment
 * must not be attached again to a different activity. The component manager is created lazily with
 * double-checked locking and provides the generated component.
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

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManagerHolder
{
    /**
     * Created on the first attach and never cleared here, so later getContext calls return this
     * same wrapper.
     */
    public ContextWrapper hiltContext;
    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext still returns the
     * wrapper after the base context is gone.
     */
    public boolean contextChecked;
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;

        // Fails when the fragment was attached before to a different activity, because the stored
        // wrapper would still point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The injected flag makes sure injection runs once, even if both onAttach overloads are
        // called; the page has no injected fields.
        if (!this.injected) {
            this.injected = true;
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated by this fragment reach its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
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

    public final void initContextWrapper() {
        if (this.hiltContext == null) {
            Context context2 = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context2, this);
            // Read from the base context when the wrapper is built, so it is evaluated only once.
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, this returns null unless contextChecked is set; if it is set, the kept
        // wrapper is returned.
        if (super.getContext() == null) {
            if (!this.contextChecked) {
                return null;
            }
        }
        this.initContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that Hilt view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
