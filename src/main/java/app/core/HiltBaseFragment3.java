/*
 * Base fragment that attaches a dependency-injection component to a loading fragment. The
 * component is created lazily on first request, and the first attach, through either onAttach
 * overload, runs the injector's completion callback once. Context requests are answered with a
 * fragment context wrapper built once from the host context. The layout inflater is cloned onto a
 * new wrapper of this kind, and the default view-model factory is wrapped by a helper around the
 * superclass factory.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment3 extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed manager,
     * which the double-checked locking relies on.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Records whether the host context was an activity context when the wrapper was built;
     * getContext then keeps returning the wrapper even if the superclass context is null.
     */
    public boolean hasParentContext;
    /**
     * Shared by both onAttach overloads so the injection callback runs only once, whichever
     * overload the framework calls.
     */
    public boolean injected = false;

    public HiltBaseFragment3() {
        super(eltatro.T2S.R.layout.widget_loading);
    }

    @Override
    public final void onAttach(Activity activity) {
        // This overload does not call super.onAttach, so the superclass's call-check flag is set
        // by hand.
        mCalled = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper from the first attach is kept, so a later attach must come from the same
        // activity or this check fails.
        Assertions2.check(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Callback2 injector = (Callback2) generatedComponent();
            // The cast requires the concrete subclass to be LoadingFragment; any other subclass
            // gets a ClassCastException on first attach.
            LoadingFragment fragment = (LoadingFragment) this;
            injector.onCompleted();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Callback2 injector = (Callback2) generatedComponent();
            LoadingFragment fragment = (LoadingFragment) this;
            injector.onCompleted();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gets a wrapper around the inflater and this fragment, so views inflated for
        // the fragment see the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created once, guarded by double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from the superclass context only once; hasParentContext is computed from that
            // same context at the same moment.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasParentContext = ContextChecker.isActivityContext(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when no host context exists and none was recorded as an activity
        // context, for example before the first attach.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
