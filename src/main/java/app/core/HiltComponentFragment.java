package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Same lazy component creation and one-time injection as the other Hilt base, built on
 * BaseFragment2.
 */
public abstract class HiltComponentFragment extends BaseFragment2 implements Producer {

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasParentContext;

  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasParentContext = ContextChecker.hasParent(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity is rejected, since the wrapper keeps the first activity.
    boolean isValidContextWrapper =
        contextWrapper == null
            || ComponentManager.unwrapActivity(contextWrapper) == activity;
    Assertions2.checkArgument(isValidContextWrapper,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // Set before inject, so the second onAttach overload does not inject again.
      injected = true;
      ((FragmentInjector) produce()).inject((InjectedComponentFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) produce()).inject((InjectedComponentFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a wrapper that links them to this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object produce() {
    // Double-checked lock on a volatile field, so only one manager is ever built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.create();
  }

  @Override
  @Nullable
  public final Context getContext() {
    // Similar to super.getContext, we return null if this does not have a ContextWrapper set and
    // the ViewComponenentManager class doesn't have an Activity context to pull from.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default view model factory is routed through the component.
    return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
  }
}
