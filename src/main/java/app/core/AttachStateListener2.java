/*
 * Ties background work to each RecyclerView child's time on screen. The work runs through a holder
 * stored in the view's tag. On attach, the listener gets or creates that holder, gives it a new
 * job and launches an EpubScrollSync task in it. The task gets the view model, the controller from
 * another view tag, the navigator, the scope owner and the controller holder. On detach, the
 * listener cancels the holder's job.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.T2S.file.epub.view.EpubWebViewController;

public final class AttachStateListener2 implements RecyclerView.OnChildAttachStateChangeListener {
   public final ViewScopeOwner scopeOwner;
   public final ViewNavigator navigator;
   public final EpubFileVM viewModel;
   public final EpubFragment.ControllerHolder controllerHolder;

   public AttachStateListener2(ViewScopeOwner scopeOwner, ViewNavigator navigator, EpubFileVM viewModel, EpubFragment.ControllerHolder controllerHolder) {
      this.scopeOwner = scopeOwner;
      this.navigator = navigator;
      this.viewModel = viewModel;
      this.controllerHolder = controllerHolder;
   }

   @Override
   public final void onChildViewDetachedFromWindow(View view) {
      // A view that was never attached has no holder, so there is nothing to cancel.
      ViewScopeOwner.ScopeHolder holder = (ViewScopeOwner.ScopeHolder) view.getTag(R.id.window_attached_scope);
      if (holder != null) {
         Cancelable job = holder.job;
         job.cancel(null);
      }
   }

   @Override
   public final void onChildViewAttachedToWindow(View view) {
      Object tag = view.getTag(R.id.window_attached_scope);
      boolean isHolder = tag instanceof ViewScopeOwner.ScopeHolder;
      ViewScopeOwner.ScopeHolder holder;
      // Any other object already stored under this tag id is rejected with an
      // IllegalArgumentException that names its class.
      if (!isHolder) {
         if (tag == null) {
            ViewScopeOwner.ScopeHolder created = new ViewScopeOwner.ScopeHolder();
            view.setTag(R.id.window_attached_scope, created);
            holder = created;
         } else {
            StringBuilder message = StringBuilderFactory.create("Type not match: ");
            Class tagClass = tag.getClass();
            String text = message.append(tagClass).toString();
            IllegalArgumentException error = new IllegalArgumentException(text);
            throw error;
         }
      } else {
         holder = (ViewScopeOwner.ScopeHolder) tag;
      }

      holder.getClass();
      // Each attach installs a new job, because the job from the previous attachment was cancelled
      // when the view was detached.
      holder.job = Jobs.newJob();
      ViewScopeOwner owner = this.scopeOwner;
      ViewNavigator viewNavigator = this.navigator;
      EpubFileVM fileViewModel = this.viewModel;
      int mode = EpubWebViewController.DEFAULT_MODE;
      // The controller comes from a separate tag on the same view, and the cast passes null
      // through if that tag is absent.
      EpubWebViewController controller = (EpubWebViewController) view.getTag(R.id.control_container);
      EpubFragment.ControllerHolder holderOfController = this.controllerHolder;
      owner.getClass();
      // The holder acts as the scope, so cancelling its job in onChildViewDetachedFromWindow stops
      // this task.
      Builders.launch(holder, null, 0, new EpubScrollSync(fileViewModel, controller, viewNavigator, owner, holderOfController, null), 3);
   }
}
