package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContract;

import eltatro.T2S.R;

/**
 * Opens a document through the system's document picker (OPEN_DOCUMENT) or the app's own file
 * picker, and keeps a persisted grant on a picked document.
 */
public final class FilePickerContract2 extends ActivityResultContract<FilePickerContract2.Input, Uri> {
   /** The document types the file page opens. */
   public static final String[] SUPPORTED_MIME_TYPES = {"text/plain", "application/epub+zip", "application/pdf"};

   @Override
   public final Intent createIntent(Context activity, FilePickerContract2.Input pickInput) {
      Intent intent;
      // The system picker is used unless the device is below API 29 and the flag asks for the
      // built-in picker, or the system picker is unusable on the device.
      if (FilePickConfig.canUseNativePicker && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && FilePickConfig.FILE_PICK_FLAG.getValue().booleanValue())) {
         intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
         intent.addCategory(Intent.CATEGORY_OPENABLE);
         intent.setType("*/*");
         intent.putExtra(Intent.EXTRA_MIME_TYPES, pickInput.mimeTypes);
         intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
         // No activity handles the system document picker
         if (intent.resolveActivityInfo(activity.getPackageManager(), 0) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Toast.makeText(activity, R.string.fuck_oem, Toast.LENGTH_LONG).show();
         }

         return intent;
      }

      // Fall back to the built-in file picker
      intent = new Intent();
      intent.setType("*/*");
      intent.putExtra(Intent.EXTRA_MIME_TYPES, pickInput.mimeTypes);
      if (pickInput.title != null) {
         intent.putExtra("title", pickInput.title);
      }
      intent.putExtra("theme_attr", FilePickerContract.pickerTheme());
      intent.setAction("eltatro.android.filepicker.PICK_FILE");
      return intent;
   }

   @Override
   public final Uri parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK; a cancelled or empty result yields null.
      if (intent != null && resultCode == -1) {
         Uri uri = intent.getData();
         if (uri != null) {
            Context context = AppContext.requireApplication();
            // Only document Uris can take a persisted grant; 3 is read plus write, so access
            // survives restarts.
            if (DocumentsContract.isDocumentUri(context, uri)) {
               ContentResolver contentResolver = context.getContentResolver();
               contentResolver.takePersistableUriPermission(uri, 3);
            }
         }

         // A non-document Uri is still returned, just without a persisted permission.
         return uri;
      } else {
         return null;
      }
   }


   public static final class Input {
      public final String[] mimeTypes;
      public final String title;

      /**
       * A single MIME type with no title.
       */
      public Input(String mimeType) {
         this(null, new String[]{mimeType});
      }

      public Input(String title, String[] types) {
         this.mimeTypes = types;
         this.title = title;
      }
   }

}
