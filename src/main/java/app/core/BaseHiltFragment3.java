/*
 * Fragment base that hooks a Hilt component into a fragment built on the file_load_web layout. On
 * either onAttach overload it first wraps the host context once. Only on the first attach does it
 * fetch the lazily built component and call its injectFragment. getContext, the layout inflater
 * and the default ViewModel factory all go through Hilt's wrapping, so views and view models see
 * the component's context. The component manager is shared state, built at most once under
 * componentLock.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import eltatro.T2S.R;

public abstract class BaseHiltFragment3 extends BaseFragment implements GeneratedComponentManagerHolder {

    public Context contextWrapper;
    /**
     * Read without the lock in componentManager(); volatile lets the double-checked creation
     * publish a fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that repeated attaches, through either onAttach overload, call
     * injectFragment only once per instance.
     */
    public boolean injected = false;
    /**
     * Set once, together with contextWrapper, from the base context; when true, getContext returns
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;

    public BaseHiltFragment3() {
        super(R.layout.file_load_web);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Allows a later attach only to the same activity the existing wrapper was built from; a
        // different activity fails the check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            LoadWebPageComponent component = (LoadWebPageComponent) generatedComponent();
            // the cast checks the concrete fragment type
            LoadWebPageFragment fragment = (LoadWebPageFragment) this;
            component.injectFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            LoadWebPageComponent component = (LoadWebPageComponent) generatedComponent();
            // the cast checks the concrete fragment type
            LoadWebPageFragment fragment = (LoadWebPageFragment) this;
            component.injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment resolve against the
        // component's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void inject() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the fix active, a detached fragment (null base context) reports null rather than
        // the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
