/*
 * Activity result contract that asks the user where to create a file and returns the chosen Uri.
 * createIntent picks either the platform's create-document screen or the app's own picker, which
 * is themed from a lazily built, statically cached ThemeManager. parseResult then keeps
 * persistable read and write access to a returned document Uri so the file stays usable later.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import eltatro.T2S.R;

public final class FilePickerContract extends ActivityResultContract<FilePickerContract.FilePickerInput, Uri> {
    public static ThemeManager cachedTheme;

    @Override
    public final Intent createIntent(Context activity, FilePickerInput input) {
        Intent intent;
        // The platform picker is used when it is available, except below Android Q when the
        // file-pick flag is set; that case uses the in-app picker below.
        if (FilePickConfig.canUseNativePicker && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && FilePickConfig.FILE_PICK_FLAG.getValue().booleanValue())) {
            intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(input.mimeType);
            String fileName = input.fileName;
            if (fileName != null) {
                intent.putExtra("android.intent.extra.TITLE", fileName);
            }
            // Asks the documents UI to show advanced storage locations.
            intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
            return intent;
        }

        String[] mimeTypes = {input.mimeType};
        intent = new Intent();
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        String title = input.title;
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("theme_attr", pickerTheme());
        String fileName2 = input.fileName;
        // With no file name given, the title extra falls back to the untitled string resource.
        String defaultName = (fileName2 == null) ? activity.getString(R.string.untitled) : fileName2;
        intent.setAction("eltatro.android.filepicker.CREATE_FILE");
        intent.putExtra("android.intent.extra.TITLE", defaultName);
        return intent;
    }

    /**
     * The colours the in-app picker is themed with (its "theme_attr" extra), of both contracts.
     */
    public static ThemeSpec pickerTheme() {
        // The ThemeManager is built once and reused by later calls; recreateOnChange is switched
        // off before it is cached.
        ThemeManager theme = cachedTheme;
        if (theme == null) {
            Application app = AppContext.requireApplication();
            theme = new ThemeManager(app, new ThemeSpec(-1, ContextCompat.getColor(app, R.color.edge), ContextCompat.getColor(app, R.color.main), ThemeManager.ThemeMode.FOLLOW_SYSTEM, ThemeManager.ColorSource.FOLLOW_ACCENT, 480), null, 12);
            theme.recreateOnChange = false;
            cachedTheme = theme;
        }
        int textColor = theme.textColors.get();
        int primaryColor = theme.primaryColors.get();
        int accentColor = theme.secondaryColors.get();
        return new ThemeSpec(textColor, primaryColor, accentColor, null, null, 504);
    }

    @Override
    public final Uri parseResult(int resultCode, Intent data) {
        Uri uri = null;
        // -1 is Activity.RESULT_OK; cancelled results or missing data give null.
        if (data != null && resultCode == -1) {
            Uri dataUri = data.getData();
            if (dataUri != null) {
                Context context = AppContext.requireApplication();
                // Only document Uris can take persistable permissions, so any other Uri is
                // returned without one.
                boolean isDocument = DocumentsContract.isDocumentUri(context, dataUri);
                if (isDocument) {
                    context.getContentResolver().takePersistableUriPermission(dataUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
            uri = dataUri;
        }
        return uri;
    }

    public static final class FilePickerInput {
        public final String mimeType;
        public final String title;
        public final String fileName;

        public FilePickerInput(String mimeType, String title, String fileName) {
            this.mimeType = mimeType;
            this.title = title;
            this.fileName = fileName;
        }
    }
}
