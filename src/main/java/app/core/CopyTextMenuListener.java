/*
 * Copies the URL of the item shown in the reader to the clipboard when the menu item is clicked.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class CopyTextMenuListener
   implements MenuItem.OnMenuItemClickListener {

   public final Lifecycle lifecycle;
   public final ReaderModeFragment fragment;
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Acts only while at least RESUMED; the return value tells the menu whether the click was
      // handled.
      boolean must = this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
      if (must) {
         ReaderModeFragment castedFragment = this.fragment;
         ActionKeyArray<Object>[] properties = ReaderModeFragment.delegatedProperties;
         var currentVal = castedFragment.getVm().navigationState.getValue();
         // With no navigation value nothing is copied, but the click still counts as handled.
         if (currentVal != null) {
            ((BaseActivity) this.fragment.requireActivity()).copyText(currentVal.source.url.toString());
         }
      }

      return must;
   }

   public CopyTextMenuListener(Lifecycle lifecycle, ReaderModeFragment fragment) {
      this.lifecycle = lifecycle;
      this.fragment = fragment;
   }
}
