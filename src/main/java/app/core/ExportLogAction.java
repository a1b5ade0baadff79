/*
 * Exports the log file. When the file does not exist, it shows an error toast. Otherwise it
 * launches the fragment's share picker with a MIME type, a localized title and a default file
 * name.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

public final class ExportLogAction extends BaseAction {
    public final LoggerSettingsFragment fragment;

    public ExportLogAction(LifecycleOwner hostScope, LoggerSettingsFragment loggerSettingsFragment) {
        super(hostScope);
        this.fragment = loggerSettingsFragment;
    }

    @Override
    public final void run() {
        if (!LogManager.getLogFile().exists()) {
            ToastNotifier notifier = ToastNotifier.instance;
            // The shared ToastNotifier is created from the application context on first use and
            // stored in the static field for later calls.
            if (notifier == null) {
                notifier = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = notifier;
            }
            notifier.showErrorToast(R.string.logger_file_is_empty);
            // Returning here keeps the picker from opening when there is no log file to export.
            return;
        }
        LoggerSettingsFragment loggerSettingsFragment2 = this.fragment;
        loggerSettingsFragment2.sharePicker.launch(new FilePickerContract.FilePickerInput("binary/octet-stream", loggerSettingsFragment2.getString(R.string.logger_export), "T2S.log"));
    }
}
