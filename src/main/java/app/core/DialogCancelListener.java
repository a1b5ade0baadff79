/*
 * On dialog cancel, this sets the owning fragment's view model cancelRequest to null, reaching the
 * view model through the static getViewModel accessor.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

   public final RecentFilesFragment2 owner;

   public DialogCancelListener(RecentFilesFragment2 ownerFragment) {

      owner = ownerFragment;

   }

   @Override
   public final void onCancel(DialogInterface d) {

      RecentFilesFragment2.getViewModel(owner).cancelRequest.setValue(null);

   }
}
