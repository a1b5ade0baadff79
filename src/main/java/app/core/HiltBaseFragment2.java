/*
 * Base fragment that injects itself through a lazily built ComponentManager and hands out a
 * wrapped context. Each onAttach overload first wraps the host context once, then injects only on
 * the first attach, guarded by injected. getContext and the layout inflater both expose a
 * FragmentContextWrapper, and the default view-model factory is routed through ViewModelFactories.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment2 extends BaseFragment implements Producer {
  /**
   * Volatile, so the double-checked creation in produce publishes a fully built manager to other
   * threads.
   */
  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Captured when the context is first wrapped; when true, getContext keeps returning the wrapper
   * even after super.getContext() becomes null.
   */
  public boolean hasParentContext;

  /**
   * Set before injecting, so reattaching after a detach does not inject a second time.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later attach must resolve to the same activity the wrapper was built for; otherwise
    // checkArgument rejects it with the message below.
    boolean isValidContextWrapper = contextWrapper == null
        || ComponentManager.unwrapActivity(contextWrapper) == activity;
    Assertions2.checkArgument(isValidContextWrapper,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      BroadcastReceiverInjectable injector = (BroadcastReceiverInjectable) produce();
      // Fails fast if this is not the injected subclass.
      InjectedFragment target = (InjectedFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      BroadcastReceiverInjectable injector = (BroadcastReceiverInjectable) produce();
      // Fails fast if this is not the injected subclass.
      InjectedFragment target = (InjectedFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a FragmentContextWrapper tied to this fragment, so views it
    // inflates get that wrapper as their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object produce() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    // The manager is built at most once, but create is called again on every produce.
    return componentManager.create();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasParentContext = ContextChecker.hasParent(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while detached, unless the flag captured at wrap time says to keep returning
    // the wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
  }
}
