/*
 * Opens the reader settings sheet when the menu item is clicked, but only while resumed.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class ReaderSettingsMenuListener
   implements MenuItem.OnMenuItemClickListener {

   public final Lifecycle lifecycle;
   public final ReaderModeFragment fragment;
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      boolean must = this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
      if (must) {
         int requestCode = ReaderSettingsSheet.REQUEST_CODE;
         // Passes 14 as the second argument; the REQUEST_CODE read just above is not used here.
         ReaderSettingsSheet.Companion.show(this.fragment, 14);
      }

      return must;
   }

   public ReaderSettingsMenuListener(Lifecycle lifecycle, ReaderModeFragment fragment) {
      this.lifecycle = lifecycle;
      this.fragment = fragment;
   }
}
