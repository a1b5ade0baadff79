/*
 * Handles a menu click only while the given lifecycle is at least RESUMED. It first clears the
 * host fragment's trigger, then, if the host has an activity, launches a ViewModelAction coroutine
 * in that activity's view-model scope.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import eltatro.T2S.AppActivity;
import eltatro.T2S.AppActivityVM;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuClickListener3 implements MenuItem.OnMenuItemClickListener {

   public final androidx.lifecycle.Lifecycle lifecycle;
   public final FileNavFragment host;


   public MenuClickListener3(androidx.lifecycle.Lifecycle lifecycle, FileNavFragment host) {
      this.lifecycle = lifecycle;
      this.host = host;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      boolean gate = this.lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
      if(gate) {
         FileNavFragment.clearTrigger(this.host);
         AppActivity activity = this.host.getAppActivity();
         if(activity != null) {
            AppActivityVM viewModel = (AppActivityVM)activity.viewModel.getValue();
            // The coroutine runs in the view model's scope, so it is cancelled when that view
            // model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelAction(viewModel));
         }
      }

      // Returns true whenever the lifecycle check passed, even if no activity was found. Before
      // RESUMED it returns false and nothing runs.
      return gate;
   }
}
