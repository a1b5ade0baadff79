/*
 * Gives the TTS settings fragment its Hilt wiring and its Compose view. On attach it wraps the
 * host context once, checks that it is not being re-attached to a different activity, and injects
 * through the component, which componentManager builds lazily under a lock. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflation from this fragment
 * reach the graph, and the default view model factory also comes from Hilt. onCreateView shows the
 * subclass's content, and onViewCreated adds an optional menu tied to the view's lifecycle.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Generated injecting base of the TTS settings screen ({@link TtsSettingsFragment}): wraps its
 * context for the graph, injects it once on first attach, shows the content the subclass creates
 * in a ComposeView and adds the subclass's menu to the host while the view lives.
 */
public abstract class BaseComposeFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and kept afterwards; it is what getContext returns.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean getContextFixDisabled;

    public BaseComposeFragment() {
    }

    /**
     * The screen's content; the view it is shown in is given so the content can reach it.
     */
    public abstract ComposableContent4 createContent(ComposeView composerScope);

    /**
     * The menu added to the host while the view lives, or null for none.
     */
    public MenuProvider getMenuProvider() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        // createContent receives the same ComposeView it will be set on, before that view is
        // returned or attached.
        ComposableContent4Kt.setScreen(view, createContent(view));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MenuProvider provider = getMenuProvider();
        if (provider != null) {
            // With RESUMED, the menu items appear only while the view's lifecycle is resumed and
            // are removed when it drops below that state or is destroyed.
            requireActivity().addMenuProvider(provider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        }
        // The menu is added before super, so it is already in place when BaseFragment2 calls
        // onViewCreatedWithBindings.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A kept wrapper must belong to the same activity; attaching to a different one fails this
        // check.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) itself calls the Activity variant when there is a host
        // activity, so injection has usually run by this point and these calls change nothing.
        initializeComponentContext();
        inject();
    }

    /**
     * The injected flag ensures injection happens once even though both onAttach variants run.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TtsSettingsFragmentInjector) generatedComponent()).injectPreferenceFragment((TtsSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters from this fragment carry the component context, so views inflated with them
        // can reach the graph.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null; the inner check keeps two
            // threads from building two managers.
            synchronized (this.componentLock) {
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

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // super.getContext() is the host context; the wrapper and the flag are set together
            // and only on the first call, so later attaches reuse them.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the fix is disabled.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models that are set up for it and falls back to the base
        // factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
