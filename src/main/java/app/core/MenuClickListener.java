/*
 * Menu-item handler that opens the activity's file picker, but only while the given lifecycle is
 * at least RESUMED.
 */
package app.core;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;

import eltatro.T2S.AppActivity;

import kotlin.Unit;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final FileNavFragment fragment;
  public final Lifecycle lifecycle;

  public MenuClickListener(Lifecycle lifecycle, FileNavFragment fragment) {
    this.lifecycle = lifecycle;
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Clicks outside the resumed state return false, so the click is reported as not handled and
    // no picker is launched.
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      // The fragment's trigger is cleared before the picker opens.
      FileNavFragment.clearTrigger(fragment);
      AppActivity appActivity = fragment.getAppActivity();
      if (appActivity != null) {
        ActivityResultLauncher pickFileLauncher = appActivity.pickFileLauncher;
        // No shared elements; the options still ask for a scene transition.
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity);
        // The launcher's input is Unit, so it carries no data beyond the launch itself.
        pickFileLauncher.launch(Unit.INSTANCE, activityOptions);
      }
      // Returns true even when no activity is attached, so the click counts as consumed.
      return true;
    }
    else {
      return false;
    }
  }
}
