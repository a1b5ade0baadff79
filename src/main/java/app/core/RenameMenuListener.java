/*
 * Starts a rename or save flow from the menu by emitting the current page title. With no URL
 * loaded it emits an idle event on errorEvents instead. The title chosen here reaches
 * ReaderModeObserver through titleEvents.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.R;

public final class RenameMenuListener
   implements MenuItem.OnMenuItemClickListener {

   public final Lifecycle lifecycle;
   public final ReaderModeFragment fragment;
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // The click counts as handled only while resumed; nothing runs otherwise.
      boolean must = this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
      if (must) {
         ReaderModeFragment castedFragment = this.fragment;
         ActionKeyArray<Object>[] properties = ReaderModeFragment.delegatedProperties;
         ReaderScreenVM vm = castedFragment.getVm();

         var current = vm.navigationState.getValue();
         String uri;
         if (current != null) {
            uri = current.source.url;
         } else {
            uri = null;
         }
         // Emits an Idle event on errorEvents when there is no navigation value or its URL is
         // null.
         if (uri == null) {
            PlatformUtils.emitWrapped(vm.errorEvents, new ReaderScreenVM.UiEvent.Idle());
         } else {
            String pref = vm.activeTab
                  .getValue()
                  .page
                  .title
                  .getValue();

            // A blank tab title falls back to the file name taken from the URL, and a null file
            // name becomes "".
            if (StringUtils.isBlank(pref)) {
               String uriDecoded = UrlNames.fileNameOf(uri);
               pref = uriDecoded == null ? "" : uriDecoded;
            }

            // If that is still blank, the untitled string is used; for example, a blank title and
            // a null file name give the untitled text.
            String title = StringUtils.isBlank(pref) ? vm.model.application.getString(R.string.untitled) : pref;

            PlatformUtils.emitWrapped(vm.titleEvents, title);
         }
      }

      return must;
   }

   public RenameMenuListener(Lifecycle lifecycle, ReaderModeFragment fragment) {
      this.lifecycle = lifecycle;
      this.fragment = fragment;
   }
}
