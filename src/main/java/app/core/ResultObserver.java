/*
 * Shows a load-failure dialog once per load-result event, passing on the file id or URI of the
 * failed source.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

public final class ResultObserver extends CallbackBase<Resource<LoadResult>> {
   public final FileViewFragment fragment;

   public ResultObserver(LiveData<Resource<LoadResult>> observed, FileViewFragment fragment) {
      super(observed);
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Resource<LoadResult> event) {
      // The event is marked consumed before the dialog is built, so a redelivered event shows
      // nothing.
      if(!event.isConsumed()) {
         LoadResult stat = event.getValue();
         event.markConsumed();
         Throwable error = stat.cause;
         DialogFragment dialog;
         {
            long fileId = stat.id;
            // With neither an id nor a URI, the factory builds the dialog from the error alone;
            // otherwise the source goes into the arguments, for example id 7 and no URI stores
            // only FileId 7.
            if(fileId == 0L && stat.uri == null) {
               dialog = LoadFailedDialog.Factory.create(error);
            } else {
               Uri fileUri = stat.uri;
               Bundle args = new Bundle();
               if(fileId != 0L) {
                  args.putLong("FileId", fileId);
               }

               if(fileUri != null) {
                  args.putParcelable("FileURI", fileUri);
               }

               // The flag is stored only when known, so null leaves the key absent rather than
               // false.
               Boolean offline = stat.recoverable;
               Throwable failure = stat.cause;
               {
                  LoadFailedDialog failedDialog = new LoadFailedDialog();
                  if(offline != null) {
                     args.putBoolean("o1ef", offline);
                  }

                  // The cause goes through Factory.unwrap before being stored as a Serializable
                  // argument.
                  args.putSerializable("err", LoadFailedDialog.Factory.unwrap(failure));
                  failedDialog.setArguments(args);
                  dialog = failedDialog;
               }
            }
         }

         if(dialog != null) {
            // Shown on the parent fragment manager under a fixed tag.
            dialog.show(this.fragment.getParentFragmentManager(), "LoadFailed");
         }
      }

   }
}
