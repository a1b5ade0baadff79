package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Fragment base that injects through Hilt and wraps its context for Hilt view components.
 */
public abstract class HiltFragment extends BaseFragment implements ComponentHolder
{
    public ViewComponentManager.FragmentContextWrapper hiltContext;
    public boolean contextChecked;
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.hiltContext;

        // The fragment must not be retained across activities; reattaching to a different activity
        // fails here.
        Assertions2.checkState(wrapper == null || ComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The injected flag makes sure injection runs once, even if both onAttach overloads are
        // called.
        if (!this.injected) {
            this.injected = true;
            HiltEntryPoint entryPoint = (HiltEntryPoint) this.produce();
            TypeSpeakFragment2 fragment2 = (TypeSpeakFragment2)this;
            entryPoint.inject();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HiltEntryPoint entryPoint = (HiltEntryPoint) this.produce();
            TypeSpeakFragment2 fragment2 = (TypeSpeakFragment2)this;
            entryPoint.inject();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(bundle);
        return parentInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(parentInflater, this));
    }

    @Override
    public final Object produce() {
        ComponentManager componentManager;
        // Double-checked locking; the volatile field makes the published manager visible to other
        // threads.
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    componentManager = new ComponentManager(this);
                    this.componentManager = componentManager;
                }
            }
        }

        return this.componentManager.produce();
    }

    public final void initContextWrapper() {
        if (this.hiltContext == null) {
            Context context2 = super.getContext();
            this.hiltContext = new ViewComponentManager.FragmentContextWrapper(context2, this);
            this.contextChecked = ContextChecker.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, null is returned unless the context check earlier passed.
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
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
