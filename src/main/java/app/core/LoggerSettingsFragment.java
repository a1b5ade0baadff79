package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class LoggerSettingsFragment extends BaseHiltFragment {

    public LogManager logManager;

    // Register the launcher and result handler
    public final ResultLauncher sharePicker;

    public LoggerSettingsFragment() {
        // The launcher has to be registered in the constructor, before the fragment is created, or
        // registration fails at runtime.
        sharePicker = (ResultLauncher) this.registerForActivityResult(new ExportLogCallback(this, 0), new FilePickerContract());
    }


    @Override
    public void onViewCreated(@NonNull View view, @NonNull Activity2 owner, @Nullable Bundle savedInstanceState) {
        final DialogBinding binding = (DialogBinding) ViewDataBinding.j(R.layout.logger_settings, view, null);
        binding.S(owner);
        binding.setDialogState(logManager);

        final PresenterRegistry.Presenter firstPresenter = ((ComponentPresenters) getPresenters()).firstPresenter;
        // The log observer is attached only while the owner is alive; adding it to a destroyed
        // lifecycle would never deliver updates.
        if (!LifecycleUtils.isDestroyed(owner)) {
            final ObservableBinding observer = new LogObserver(owner, owner, firstPresenter, binding);
            owner.initialize();
            owner.lifecycle.addObserver(observer.lifecycleObserver);
        }

        binding.positiveButton.setOnClickListener(new ExportLogAction(owner, this));
        binding.negativeButton.setOnClickListener(new ShareLogAction(owner, this));
        binding.neutralButton.setOnClickListener(new ClearLogAction(owner, this));
    }

    public static void shareLog(final LoggerSettingsFragment inst) throws Exception {
        final File logFile = LogManager.getLogFile();
        if (logFile.exists()) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Logs under 1024 bytes go inline as text; for example a 900 byte log becomes
            // EXTRA_TEXT, while a 2000 byte one is copied and shared as a stream.
            final boolean isSmallFile = logFile.length() < 1024;
            if (isSmallFile) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.readTextFromFile(logFile));
            } else {
                // Large logs are shared as a copy placed in the cache directory
                final File target = new File(AppContext.getApplication().getCacheDir().getPath(), "T2S.log");
                if (!logFile.exists()) {
                    throw new MissingFileException(logFile);
                }
                // An older copy in the cache is removed first; if it cannot be deleted the share
                // is aborted instead of sending stale content.
                if (target.exists() && !target.delete()) {
                    throw new FileExistsException(logFile, target, "The destination file already exists.");
                }
                if (!logFile.isDirectory()) {
                    final File parentFile = target.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    try (InputStream input = new FileInputStream(logFile);
                         OutputStream output = new FileOutputStream(target)) {
                        final byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8 KB chunks until read returns -1 at end of file.
                        while ((read = input.read(buffer)) >= 0) {
                            output.write(buffer, 0, read);
                        }
                    }
                } else if (!target.mkdirs()) {
                    throw new FileCopyException(logFile, target, "Failed to create target directory.");
                }

                final Uri logFileUri = AppUtils2.getFileUri(AppContext.getApplication(), target);

                if (logFileUri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, logFileUri);
                    shareIntent.setData(logFileUri);
                }
                else throw new Exception();
            }
            inst.startActivity(Intent.createChooser(shareIntent, null), null);
        } else {
            // The toast manager is created lazily and cached in ToastHolder on first use.
            ToastManager toast = ToastHolder.instance;
            if (toast == null) {
                toast = new ToastManager(AppUtils.getContext());
                ToastHolder.instance = toast;
            }
            toast.showToast(R.string.logger_file_is_empty);
        }
    }

}
