package app.core;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.activity.ComponentActivity;

import eltatro.T2S.R;

/**
 * Activity result contract that opens either the system document picker or the app's own file
 * picker and returns the chosen Uri, or null.
 */
public final class FilePickerContract2 extends ResultContract {
   @Override
   public final Intent createIntent(ComponentActivity activity, Object input) {
      FilePickerContract2.Input pickInput = (FilePickerContract2.Input) input;
      Intent intent;
      if (FilePickConfig.canUseNativePicker) {
         int sdkInt = Build.VERSION.SDK_INT;
         // The system picker is used unless the device is below API 29 and the flag asks for the
         // built-in picker.
         if (!(sdkInt < 29 && FilePickConfig.FILE_PICK_FLAG.getValue().booleanValue())) {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", pickInput.mimeTypes);
            intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
            // No activity handles the system document picker
            if (intent.resolveActivityInfo(activity.getPackageManager(), 0) == null && sdkInt >= 29) {
               // The shared toast helper is created lazily on first use and cached for later
               // calls.
               ToastHelper toastHelper = ComposeUtils.defaultHolder;
               if (toastHelper == null) {
                  toastHelper = new ToastHelper(ContextProvider.getContext());
                  ComposeUtils.defaultHolder = toastHelper;
               }

               toastHelper.show(R.string.fuck_oem);
            }

            return intent;
         }
      }

      // Fall back to the built-in file picker
      String[] mimeTypes = pickInput.mimeTypes;
      intent = new Intent();
      intent.setType("*/*");
      intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
      String title = pickInput.title;
      if (title != null) {
         intent.putExtra("title", title);
      }

      // The picker theme is built once and cached; autoApply is off so it is only read here, not
      // applied to any window.
      ThemeController theme = ThemeStore.pickerTheme;
      if (theme == null) {
         Application application = AppContext.getApplication();
         theme = new ThemeController(application,
               new ThemeAttrs(-1, ColorUtils.getColor(application, R.color.edge), ColorUtils.getColor(application, R.color.main), ThemeController.DarkMode.FOLLOW_SYSTEM,
               ThemeController.AccentMode.FOLLOW_ACCENT, 480), null, 12);
         theme.autoApply = false;
         ThemeStore.pickerTheme = theme;
      }

      int backgroundColor = theme.backgroundColor.argb;
      int edgeColor = theme.edgeColor.argb;
      int mainColor = theme.mainColor.argb;
      // Only the three resolved colours are passed on, as plain ARGB ints.
      intent.putExtra("theme_attr", new ThemeAttrs(backgroundColor, edgeColor, mainColor, null, null, 504));
      intent.setAction("eltatro.android.filepicker.PICK_FILE");
      return intent;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK; a cancelled or empty result yields null.
      if (intent != null && resultCode == -1) {
         Uri uri = intent.getData();
         if (uri != null) {
            Context context = AppContext.getApplication();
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
