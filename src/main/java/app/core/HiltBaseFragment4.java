package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import eltatro.T2S.ads.BaseADFragment;

/**
 * Injection runs once per instance, on the first onAttach of either overload.
 */
public abstract class HiltBaseFragment4 extends Fragment implements Producer {

    public ViewComponentManager$FragmentContextWrapper hiltContext;
    public boolean contextChecked;

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        ViewComponentManager$FragmentContextWrapper wrapper = hiltContext;
        // The same wrapper must keep pointing at the same activity. Reattaching to a different one
        // fails here.
        Assertions2.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // The flag is set before inject, so a reentrant onAttach does not inject twice.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) produce();
            // The cast fails fast if this instance is not a BaseADFragment
            BaseADFragment fragment = (BaseADFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) produce();
            BaseADFragment fragment = (BaseADFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object produce() {
        // Double-checked locking. The volatile field makes the second null check see a fully built
        // manager.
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
        if (hiltContext == null) {
            // Created once, so later calls keep the first host context.
            hiltContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            contextChecked = ContextChecker.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, when no host context exists and none has been checked.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it.
        return ViewModelFactoryHelper.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
