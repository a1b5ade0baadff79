/*
 * Settings screen for the log file. The constructor registers an activity-result launcher that
 * uses FilePickerContract and ExportLogCallback. The view setup binds the log manager and wires
 * four buttons to open, export, share and clear actions. shareLog sends the log through a system
 * chooser. A small log is sent as inline text. A larger log is copied into the cache directory and
 * sent as a FileProvider URI. If the log is missing, an error toast is shown instead.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.FilesKt;
import kotlin.io.NoSuchFileException;
import kotlin.text.Charsets;

public final class LoggerSettingsFragment extends BaseHiltFragment {

    /**
     * Handed to the binding as is when the view is created.
     */
    public LogManager logManager;

    // Register the launcher and result handler
    public final ActivityResultLauncher<FilePickerContract.FilePickerInput> sharePicker;

    public LoggerSettingsFragment() {
        // AndroidX requires activity-result launchers to be registered before the fragment reaches
        // the created state, which is why this happens in the constructor.
        sharePicker = this.registerForActivityResult(new FilePickerContract(), new ExportLogCallback(this));
    }


    @Override
    public void onViewCreatedWithBindings(@NonNull View view, @NonNull LifecycleOwner owner, @Nullable Bundle savedInstanceState) {
        final LoggerSettingsBinding binding = new LoggerSettingsBinding(null, view);
        binding.setLifecycleOwner(owner);
        binding.setLogManager(logManager);

        // Button mapping: open reads the log, positive exports, negative shares and neutral
        // clears. Each action receives the view lifecycle owner and this fragment.
        binding.openButton.setOnClickListener(new OpenLogAction(owner, this));
        binding.positiveButton.setOnClickListener(new ExportLogAction(owner, this));
        binding.negativeButton.setOnClickListener(new ShareLogAction(owner, this));
        binding.neutralButton.setOnClickListener(new ClearLogAction(owner, this));
    }

    /**
     * Throws on a failed copy or a null URI, so callers must handle the exception. A missing log
     * produces a toast, not an exception.
     */
    public static void shareLog(final LoggerSettingsFragment inst) throws Exception {
        final File logFile = LogManager.getLogFile();
        if (logFile.exists()) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            // The read grant lets the receiving app open the FileProvider URI that is attached for
            // large logs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Logs under 1024 bytes are sent inline. For example, a 500-byte log goes as
            // EXTRA_TEXT, while a 1024-byte log takes the copy-and-URI path.
            final boolean isSmallFile = logFile.length() < 1024;
            if (isSmallFile) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, FilesKt.readText(logFile, Charsets.UTF_8));
            } else {
                // Large logs are shared as a copy placed in the cache directory
                final File target = new File(AppContext.requireApplication().getCacheDir().getPath(), "T2S.log");
                // The existence check is repeated, and a log removed in the meantime raises
                // NoSuchFileException.
                if (!logFile.exists()) {
                    throw new NoSuchFileException(logFile, null, null);
                }
                // A copy left from an earlier share is deleted first. Only a failed deletion
                // raises FileAlreadyExistsException.
                if (target.exists() && !target.delete()) {
                    throw new FileAlreadyExistsException(logFile, target, "The destination file already exists.");
                }
                // A regular file is copied byte for byte. A directory source instead only creates
                // the target directory and fails if mkdirs returns false.
                if (!logFile.isDirectory()) {
                    final File parentFile = target.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    try (InputStream input = new FileInputStream(logFile);
                         OutputStream output = new FileOutputStream(target)) {
                        // Copies in 8 KB chunks. read returns -1 at end of stream, which ends the
                        // loop, and try-with-resources closes both streams even if a write fails.
                        final byte[] buffer = new byte[8192];
                        int read;
                        while ((read = input.read(buffer)) >= 0) {
                            output.write(buffer, 0, read);
                        }
                    }
                } else if (!target.mkdirs()) {
                    throw new FileSystemException(logFile, target, "Failed to create target directory.");
                }

                // FileProvider.getUriForFile throws IllegalArgumentException if the cache file is
                // not under a path configured for this authority.
                final Uri logFileUri = getFileUri(AppContext.requireApplication(), target);

                // The URI is set both as EXTRA_STREAM and as the intent data. A null URI aborts
                // sharing with a plain Exception.
                if (logFileUri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, logFileUri);
                    shareIntent.setData(logFileUri);
                }
                else throw new Exception();
            }
            // A null chooser title leaves the system's default title in place.
            inst.startActivity(Intent.createChooser(shareIntent, null), null);
        } else {
            // The toast notifier is created and stored on first use, so later calls reuse it.
            ToastNotifier toast = ToastNotifier.instance;
            if (toast == null) {
                toast = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = toast;
            }
            toast.showErrorToast(R.string.logger_file_is_empty);
        }
    }

    /**
     * The authority is the package name plus ".fileprovider". For a package named a.b, it is
     * "a.b.fileprovider".
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
