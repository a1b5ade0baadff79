package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;

/**
 * Fragment base that builds its injection component lazily and hands out a wrapped context, so
 * views and view models resolve against this fragment's component.
 */
public abstract class HiltFragmentBase2 extends BaseFragment implements Producer {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasParentContext;
  public volatile ComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltFragmentBase2() {
    super(eltatro.T2S.R.layout.fc_settings_container);
  }

  @Override
  public final void onAttach(Activity activity) {
    called = true;
    // Re-attaching is allowed only to the same activity; a retained fragment moving to a new
    // activity would keep a component bound to the old one.
    Assertions2.checkState(contextWrapper == null
        || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    // Injection runs once per instance even when both onAttach overloads fire.
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) produce();
      // Fails fast when this base is used by another fragment class.
      FloatingControlSettingsControlFragment fragment = (FloatingControlSettingsControlFragment) this;
      component.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) produce();
      // Fails fast when this base is used by another fragment class.
      FloatingControlSettingsControlFragment fragment = (FloatingControlSettingsControlFragment) this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that points back to this fragment, so view-level lookups can
    // reach its component.
    return inflater
        .cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object produce() {
    // Double-checked creation; componentManager is volatile so the unlocked read never sees a
    // half-built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.produce();
  }

  public final void initContextWrapper() {
    // Built on first need and then kept; hasParentContext records whether the base context passed
    // the check at that moment.
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasParentContext = ContextChecker.check(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null only when there is no base context and none was recorded; otherwise always the wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.createFragmentStateHolder
            (this, super.getDefaultViewModelProviderFactory());
  }
}
