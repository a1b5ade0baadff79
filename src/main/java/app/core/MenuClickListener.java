package app.core;

import android.util.Pair;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.AppActivity;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final FileNavFragment fragment;
  public final Lifecycle lifecycle;

  public MenuClickListener(Lifecycle lifecycle, FileNavFragment fragment) {
    this.lifecycle = lifecycle;
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Clicks are handled only while resumed; otherwise it returns false and the event passes on.
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      FileNavFragment.clearTrigger(fragment);
      AppActivity appActivity = fragment.getAppActivity();
      if (appActivity != null) {
        ResultLauncher pickFileLauncher = appActivity.pickFileLauncher;
        // An empty pair array still builds scene transition options.
        Pair[] options = new Pair[0];
        TransitionOptions.Wrapper activityOptions = new TransitionOptions.Wrapper(TransitionOptions.Helper.makeSceneTransition(appActivity, options));
        pickFileLauncher.launch(UnitValue.INSTANCE, activityOptions);
      }
      // Returns true when resumed, even if there was no activity to launch from.
      return true;
    }
    else {
      return false;
    }
  }
}
