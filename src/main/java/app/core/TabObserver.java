/*
 * Moves the browser view over to the newly selected tab each time the observed tab changes. Each
 * change gets a fresh lifecycle wrapper kept in the shared holder, and the observers added for the
 * tab use it, so clearing the previous wrapper on the next change detaches the old tab's
 * observers. A null tab sends the view model home instead.
 */
package app.core;

import android.view.View;

import eltatro.T2S.R;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.model.Tab;
import eltatro.android.swiperefreshlayout.SwipeRefreshLayout;

public final class TabObserver<T> implements ChangeObserver<T> {
   public final ValueBox $subscriptionHolder;
   public final LifecycleOwnerProvider $owner;
   public final BrowserHost $this_BrowserHostViewBinder;
   public final BrowserControllerModel $viewModel;

   public TabObserver(ValueBox subscriptionHolder, LifecycleOwnerProvider owner, BrowserHost host, BrowserControllerModel viewModel) {
      super();
      this.$subscriptionHolder = subscriptionHolder;
      this.$owner = owner;
      this.$this_BrowserHostViewBinder = host;
      this.$viewModel = viewModel;
   }

   @Override
   public final void onChanged(T value) {
      LifecycleWrapper previous = (LifecycleWrapper)this.$subscriptionHolder.value;
      if(previous != null) {
         previous.clearObserver();
      }

      LifecycleWrapper wrapper = new LifecycleWrapper(this.$owner);
      this.$subscriptionHolder.value = wrapper;
      Tab tab = (Tab)value;
      // The previous tab's web view is removed from the refresh layout before the new tab is
      // shown.
      SwipeRefreshLayout layout = this.$this_BrowserHostViewBinder.refreshLayout;
      View webView = layout.findViewById(R.id.web_view);
      if(webView != null) {
         layout.removeView(webView);
      }

      if(tab == null) {
         this.$viewModel.openHome();
      } else {
         this.$this_BrowserHostViewBinder.showTab(tab.uiState);
         Tab.ReloadAction reloadAction = tab.reloadAction;
         SwipeRefreshTransitionHelper transitionHelper = new SwipeRefreshTransitionHelper(layout);
         // The tab's view and its state holder are observed through the new wrapper, with the view
         // driving the refresh layout's transition.
         Tab.obtainView(reloadAction.this$0).observe(wrapper, transitionHelper);
         TabStateHolder stateHolder = tab.uiState.stateHolder;
         stateHolder.observe(wrapper, new TabStateListener(stateHolder, stateHolder, this.$this_BrowserHostViewBinder));
      }
   }
}
