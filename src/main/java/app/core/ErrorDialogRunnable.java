/*
 * Runnable that builds and shows an AlertDialog with the given message when run. The title is
 * "Error" or "Info" depending on isError. With isNeutral set, the dialog has only a neutral
 * Dismiss button. Otherwise it has a "Learn More" positive button, handled by a
 * LearnMoreClickListener that receives this runnable, and a negative Dismiss button.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;

public final class ErrorDialogRunnable implements Runnable {
   public final Context context;

   public final String message;

   public final boolean isError;

   public final boolean isNeutral;

   public ErrorDialogRunnable(Context ctx, String msg, boolean isError, boolean neutral) {
      this.context = ctx;
      this.message = msg;
      this.isError = isError;
      this.isNeutral = neutral;
   }


   @Override
   public final void run() {

      final DialogUtils dialogUtils = AppContainer.instance.dialogUtils;
      final AlertDialog.Builder dialogBuilder = DialogUtils.createDialogBuilder(this.context);

      dialogBuilder.setMessage(this.message);
      dialogBuilder.setTitle(this.isError ? "Error" : "Info");
      if (this.isNeutral) {

         dialogBuilder.setNeutralButton("Dismiss", null);

      } else {

         dialogBuilder.setPositiveButton("Learn More", new LearnMoreClickListener(this));
         dialogBuilder.setNegativeButton("Dismiss", null);

      }

      AlertDialog alertDialog = dialogBuilder.create();

      // As with any Android dialog, create and show must run on the UI thread, so this runnable
      // has to be executed there.
      alertDialog.show();

   }
}
