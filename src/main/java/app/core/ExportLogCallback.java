/*
 * Takes the Uri chosen in the export picker and copies the app's log file into it. A null Uri ends
 * the call with no feedback, and a missing log file shows an error toast. The file is streamed
 * through a content-resolver descriptor in 8192-byte chunks. Any failure shows a failure toast
 * and, if logging is enabled, logs a warning on the IO dispatcher; otherwise a success toast is
 * shown.
 */
package app.core;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.activity.result.ActivityResultCallback;

import eltatro.T2S.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Writes the log file into the document Uri that the export picker returns.
 */
public final class ExportLogCallback implements ActivityResultCallback<Uri> {
    public final LoggerSettingsFragment owner;

    public ExportLogCallback(LoggerSettingsFragment loggerSettingsFragment) {
        this.owner = loggerSettingsFragment;
    }

    /**
     * Reuses ToastNotifier.instance, and builds and stores one from the application context only
     * while that field is null.
     */
    private static ToastNotifier toaster() {
        ToastNotifier toaster = ToastNotifier.instance;
        if (toaster == null) {
            toaster = new ToastNotifier(AppContext.requireApplication());
            ToastNotifier.instance = toaster;
        }
        return toaster;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // Read before the copy because the catch block needs it to decide whether to log a
        // failure.
        LogManager logManager = this.owner.logManager;
        File logFile = LogManager.getLogFile();
        if (!logFile.exists()) {
            toaster().showErrorToast(R.string.logger_file_is_empty);
            return;
        }
        // Mode "rwt" truncates the target so a shorter log leaves no old bytes behind. Each
        // handle is closed before the result is shown.
        try (ParcelFileDescriptor parcelFileDescriptor = AppContext.requireApplication().getContentResolver().openFileDescriptor(uri, "rwt")) {
            // openFileDescriptor can return null; turning that into an IOException sends it to the
            // same failure toast as other errors.
            if (parcelFileDescriptor == null) {
                throw new IOException("Unable to access file");
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream fileInputStream = new FileInputStream(logFile)) {
                // Copies until read returns -1 at end of file, and writes only the bytes read in
                // each pass, so a short final chunk adds no stray bytes.
                byte[] bArr = new byte[8192];
                int read;
                while ((read = fileInputStream.read(bArr)) >= 0) {
                    fileOutputStream.write(bArr, 0, read);
                }
            }
        } catch (Exception e) {
            toaster().showErrorToast(R.string.failed);
            // The failure is logged only when logging is enabled, and the write runs in the
            // background.
            if (logManager.enabled.getValue().booleanValue()) {
                Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                    try {
                        // Errors thrown while logging are caught and printed so they do not escape
                        // the dispatched task.
                        logManager.lazyLogger.getValue().log(Level.WARNING, "Export log failed", e);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                });
            }
            return;
        }
        // Reached only if the copy and every close succeeded, because exceptions from closing the
        // resources also land in the catch.
        toaster().showSuccessToast(R.string.succeed);
    }
}
