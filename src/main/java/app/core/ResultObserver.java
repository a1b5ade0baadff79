package app.core;

import android.net.Uri;
import android.os.Bundle;

public final class ResultObserver extends CallbackBase {
   public final FileViewFragment fragment;

   public ResultObserver(ResultLiveValue source, ResultLiveValue observed, FileViewFragment fragment) {
      this.fragment = fragment;
      super(observed);
   }

   @Override
   public final void onChanged(Object value) {
      Resource event = (Resource)value;
      // The event is assumed non-null here; only unconsumed results show a dialog.
      if(!event.isConsumed()) {
         Object content = event.getValue();
         event.markConsumed();
         FileResult stat = (FileResult)content;
         Throwable error = stat.error;
         BaseDialogFragment dialog;
         // Data-source failures get the error screen, with whichever of id and URI are set.
         if(error instanceof DataSource.Failure) {
            int flag = ErrorFragment.DEFAULT_FLAG;
            long fileId = stat.fileId;
            Uri fileUri = stat.fileUri;
            Bundle args = new Bundle();
            if(fileId != 0L) {
               args.putLong("FileId", fileId);
            }

            if(fileUri != null) {
               args.putParcelable("FileURI", fileUri);
            }

            dialog = new ErrorFragment();
            dialog.setArguments(args);
         } else {
            long fileId = stat.fileId;
            // When there is neither an id nor a URI, there is nothing to retry, so a plain failure
            // dialog is built from the error.
            if(fileId == 0L && stat.fileUri == null) {
               int flag = LoadFailedDialog.DEFAULT_FLAG;
               dialog = LoadFailedDialog.Factory.create(error);
            } else {
               int flag = LoadFailedDialog.DEFAULT_FLAG;
               Uri fileUri = stat.fileUri;
               Bundle args = new Bundle();
               if(fileId != 0L) {
                  args.putLong("FileId", fileId);
               }

               if(fileUri != null) {
                  args.putParcelable("FileURI", fileUri);
               }

               Boolean offline = stat.offline;
               Throwable failure = stat.error;
               // Ignored load exceptions show no dialog at all.
               if(failure instanceof IgnoredLoadException) {
                  dialog = null;
               } else {
                  LoadFailedDialog failedDialog = new LoadFailedDialog();
                  if(offline != null) {
                     // The offline flag is stored only when it is known.
                     args.putBoolean("o1ef", offline);
                  }

                  args.putSerializable("err", LoadFailedDialog.Factory.toSerializable(failure));
                  failedDialog.setArguments(args);
                  dialog = failedDialog;
               }
            }
         }

         if(dialog != null) {
            dialog.show(this.fragment.getParentFragmentManager());
         }
      }

   }
}
