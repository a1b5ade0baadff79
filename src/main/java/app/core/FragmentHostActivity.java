package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for activities that host fragments.
 */
public class FragmentHostActivity extends BaseActivity implements LayoutInflaterFactory.Host {
  public interface ViewCreatedListener {
    void onViewCreated(Context context, View view, AttributeSet attributeSet);
  }

  public RetainedState retainedState = null;
  public ArrayList<ViewCreatedListener> viewCreatedListeners;
  public final SimpleArrayMap<String, String> nameMap = new SimpleArrayMap<>(2);
  public boolean needsPermissionCheck = false;

  /**
   * The retained state is what the activity keeps across a configuration change.
   */
  @Override
  public final Object onRetainCustomNonConfigurationInstance() {
    return retainedState;
  }

  /**
   * Called after a permission request has returned.
   * @param granted Whether all requested permissions were granted.
   */
  public void onPermissionsChecked(boolean granted) {
  }

  /**
   * Called in all {@code setContentView} methods. Removes the fragments flagged for removal in a single
   * transaction that is executed immediately. If no fragment is flagged, it does nothing.
   */
  public final void commitPendingTransactions() {
    // Built only once a flagged fragment turns up, so nothing is committed when no fragment is
    // flagged.
    FragmentTransaction transaction = null;
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BaseFragment2 && ((BaseFragment2) fragment).pendingRemoval) {
        if (transaction == null) {
          transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.remove(fragment);
      }
    }
    if (transaction != null) {
      // Runs at once rather than being queued (and can't go on the back stack).
      transaction.commitNow();
    }
  }

  public final void addContentFragment(LifecycleFragment fragment) {
    // Puts the fragment into the window's content area and commits it without running it at once.
    getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
  }

  @Override
  public final void onViewCreated(Context activityContext, View view, AttributeSet attrs) {
    if (viewCreatedListeners != null) {
      for (int i = 0; i < viewCreatedListeners.size(); i++) {
        viewCreatedListeners.get(i).onViewCreated(activityContext, view, attrs);
      }
    }
  }

  @Override
  public Object getSystemService(String name) {
    // Lets code holding only a context reach this activity through this service name.
    if ("HE.ACTIVITY".equals(name)) {
      return this;
    } else if ("menu_inflater".equals(name)) {
      return getMenuInflater();
    } else {
      return super.getSystemService(name);
    }
  }

  @Override
  public final String resolveName(String name) {
    // Names with no mapping are returned as they stand.
    String mapped = nameMap.get(name);
    if (mapped == null) {
      return name;
    }
    return mapped;
  }

  @Override
  public final void onActionModeFinished(ActionMode mode) {
    super.onActionModeFinished(mode);
  }

  @Override
  public final void onActionModeStarted(ActionMode mode) {
    super.onActionModeStarted(mode);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    {
      // Walk down the chain of fragments, stopping at the first one that consumes the back press.
      List<LifecycleFragment> fragments = null;
      // Follows each manager's fragment down through its child manager until a manager has none.
      for (FragmentManager cur = fm; cur.getPrimaryNavigationFragment() != null; cur = cur.getPrimaryNavigationFragment().getChildFragmentManager()) {
        if (cur.getPrimaryNavigationFragment() instanceof LifecycleFragment && !cur.getPrimaryNavigationFragment().isHidden()) {
          final LifecycleFragment fragment = (LifecycleFragment) cur.getPrimaryNavigationFragment();
          // A fragment showing a placeholder swallows the back press completely, so the default
          // handling never runs.
          if (fragment.isDisplayingPlaceholder()) {
            return;
          }
          if (fragments == null) {
            fragments = new ArrayList<>(1);
          }
          fragments.add(fragment);
        }
      }

      if (fragments == null) {
        fragments = Collections.emptyList();
      }

      // The collected visible fragments are passed as exclusions; a non-null result means the
      // press was consumed.
      if (BackPressDispatcher.dispatch(fm, new ExcludingPredicate(fragments)) != null) {
        return;
      }
    }
    // Only reached when no fragment consumed the press.
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Retained state lives across configuration changes, so the same registry outlives a recreated
    // activity.
    // In the base case, there is no configuration to restore and we start anew.
    retainedState = (RetainedState) getLastCustomNonConfigurationInstance();
    if (retainedState == null) {
      retainedState = new RetainedState();
    }
    // Points the retained state back at this instance; onDestroy clears the link so the old
    // activity is not kept.
    retainedState.activity = this;

    if (savedInstanceState != null) {
      final ParcelableState state = savedInstanceState.getParcelable("rz3");
      // Checks permissions when no saved state is found or that state is enabled; a fresh start
      // leaves it false.
      needsPermissionCheck = state == null || state.enabled;
    }

    final LayoutInflater inflater = getLayoutInflater();
    ViewInflaterDelegate viewInflaterDelegate = new ViewInflaterDelegate(this, this);
    // The factory must be set before the base onCreate, because a layout inflater takes a factory
    // only once and later inflation goes through it.
    inflater.setFactory2(new LayoutInflaterFactory(viewInflaterDelegate));
    // Inflated Material app bars are swapped for the subclass with the same simple name.
    nameMap.put(AppBarLayout.class.getName(), eltatro.android.widget.AppBarLayout.class.getName());

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    RetainedState fragment = retainedState;
    // On a configuration change the retained registry stays alive for the next instance, so it
    // gets no ON_DESTROY.
    if (fragment.activity.isFinishing()) {
      // Only dispatch ON_DESTROY when the activity is really finishing.
      fragment.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
    fragment.activity = null;
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    // Pause and stop are sent before the base call, while start and resume are sent after it, so
    // observers see a mirrored order.
    retainedState.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    super.onPause();
  }

  /**
   * To be notified on the status of the permission request, subclasses should implement {@link
   * #onPermissionsChecked(boolean)}.
   */
  @Override
  public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Check if all requested permissions were granted.
    int i = 0, length = grantResults.length;
    boolean granted = true;
    for (; i < length; i++) {
      // An empty result array counts as granted, since the loop never sets the flag to false.
      if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
        granted = false;
        break;
      }
    }

    onPermissionsChecked(granted);
  }

  @Override
  public void onResume() {
    super.onResume();
    retainedState.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Always saved, so a restored instance finds this key on restore.
    outState.putParcelable("rz3", new ParcelableState());
  }

  @Override
  public void onStart() {
    super.onStart();
    retainedState.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  public final void onStop() {
    retainedState.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Flagged fragments are removed before the new content view replaces the old one.
    commitPendingTransactions();
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    commitPendingTransactions();
    super.setContentView(view);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    commitPendingTransactions();
    super.setContentView(view, params);
  }
}
