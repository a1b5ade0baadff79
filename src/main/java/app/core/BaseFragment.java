/*
 * Gives the app's fragments a Hilt fragment component on demand and a one-time injection hook.
 * onAttach calls inject only on the first attach, guarded by fieldsInjected, so a fragment that is
 * attached again keeps the fields it already has. fragmentComponent casts generatedComponent to
 * BaseHost. The component manager is built lazily, and the default view model factory switches to
 * Hilt's only when the host activity is itself a component holder.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's injected fragments. A fragment with injected fields overrides {@link #inject()}
 * and fills them through {@link #fragmentComponent()}, once, on its first attach; in an activity of
 * the graph its view models come from the graph.
 */
public abstract class BaseFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
    public CommonUtils commonUtils;
    public boolean fieldsInjected;
    private FragmentComponentManager fragmentComponentManager;

    public BaseFragment() {
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!this.fieldsInjected) {
            this.fieldsInjected = true;
            // The flag is set before inject runs, so an inject that reaches onAttach again does
            // not recurse.
            inject();
        }
    }

    /**
     * Fills the injected fields.
     */
    public void inject() {
    }

    /**
     * The fragment component (built through the host activity's component).
     */
    public final BaseHost fragmentComponent() {
        return (BaseHost) generatedComponent();
    }

    @Override
    public FragmentComponentManager componentManager() {
        // Unlike the activity and service bases, this takes no lock; the manager is made on the
        // first call and then reused.
        if (this.fragmentComponentManager == null) {
            this.fragmentComponentManager = new FragmentComponentManager(this);
        }
        return this.fragmentComponentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // An activity that is not a component holder has no component for Hilt's factory, so the
        // plain factory is kept for it.
        return getActivity() instanceof GeneratedComponentManagerHolder ? DefaultViewModelFactories.getFragmentFactory(this, factory) : factory;
    }
}
