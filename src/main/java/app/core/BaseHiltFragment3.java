package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import eltatro.T2S.R;

/**
 * Hilt base for the fragment built on R.layout.file_load_web. It supplies the component, a wrapped
 * context and a wrapped view-model factory. Component injection runs at most once per instance.
 */
public abstract class BaseHiltFragment3 extends BaseFragment implements Producer {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    public BaseHiltFragment3() {
        super(R.layout.file_load_web);
    }

    @Override
    public final void onAttach(Activity activity) {
        called = true;
        // Re-attaching to a different activity fails here. Hilt fragments must not be retained
        // across activity recreation.
        Assertions2.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // inject() only builds the context wrapper. The injected flag stops both onAttach
        // overloads from injecting the component twice.
        inject();
        if (!injected) {
            injected = true;
            LoadWebPageComponent component = (LoadWebPageComponent) ((Producer) this).produce();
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
            LoadWebPageComponent component = (LoadWebPageComponent) ((Producer) this).produce();
            // the cast checks the concrete fragment type
            LoadWebPageFragment fragment = (LoadWebPageFragment) this;
            component.injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapper tied to the fragment instead of
        // the bare activity context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object produce() {
        // This is double-checked locking. The volatile field ensures other threads see a fully
        // built manager, and at most one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // The wrapper is built once, on the first call. Later calls keep the first base context.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
            disableGetContextFix = HiltContextCheck.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null like a plain fragment. When the fix is disabled, it
        // returns or builds the wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return contextWrapper;
    }

    @Override
    public final androidx.lifecycle.p.b getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
