package app.core;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import eltatro.T2S.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Mode 0 handles a document Uri for log export; any other mode handles a permission result map.
 */
public final class ExportLogCallback implements ResultCallback9 {
    public final int mode;
    public final BaseFragment owner;

    public ExportLogCallback(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.owner = baseFragment;
    }

    @Override // app.core.ResultCallback9
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                LoggerSettingsFragment loggerSettingsFragment = (LoggerSettingsFragment) this.owner;
                Uri uri = (Uri) obj;
                int i = LoggerSettingsFragment.INITIAL_STATE;
                // A null Uri means the picker was cancelled, so nothing happens.
                if (uri != null) {
                    LogManager logManager = loggerSettingsFragment.logManager;
                    if (logManager == null) {
                        logManager = null;
                    }
                    logManager.getClass();
                    File logFile = LogManager.getLogFile();
                    // A missing log file is reported to the user before any destination is opened.
                    if (!logFile.exists()) {
                        // The shared toaster is created lazily on first use and cached for later
                        // calls.
                        Toaster toaster = AppComposables.defaultHolder;
                        if (toaster == null) {
                            toaster = new Toaster(AppUtils.getApplicationInstance());
                            AppComposables.defaultHolder = toaster;
                        }
                        toaster.showFailure(R.string.logger_file_is_empty);
                        return;
                    }
                    try {
                        // Mode "rwt" truncates the target so a shorter log leaves no old bytes
                        // behind.
                        ParcelFileDescriptor parcelFileDescriptor = AppContext.getApplication().getContentResolver().openFileDescriptor(uri, "rwt");
                        try {
                            if (parcelFileDescriptor == null) {
                                throw new IOException("Unable to access file");
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                            try {
                                FileInputStream fileInputStream = new FileInputStream(logFile);
                                try {
                                    // Copies in 8 KB chunks until read returns -1.
                                    byte[] bArr = new byte[8192];
                                    while (true) {
                                        int i2 = fileInputStream.read(bArr);
                                        if (i2 < 0) {
                                            break;
                                        } else {
                                            fileOutputStream.write(bArr, 0, i2);
                                        }
                                    }
                                } catch (Throwable th) {
                                    // Each stream is closed before the exception is rethrown, with
                                    // the original error kept as primary.
                                    CoroutineUtils.closeFinally(fileInputStream, th);
                                    throw th;
                                }
                                CoroutineUtils.closeFinally(fileInputStream, null);
                            } catch (Throwable th2) {
                                CoroutineUtils.closeFinally(fileOutputStream, th2);
                                throw th2;
                            }
                            CoroutineUtils.closeFinally(fileOutputStream, null);
                        } catch (Throwable th3) {
                            CoroutineUtils.closeFinally(parcelFileDescriptor, th3);
                            throw th3;
                        }
                        // Success is shown only after every handle has been closed without error.
                        CoroutineUtils.closeFinally(parcelFileDescriptor, null);
                        Toaster toaster2 = AppComposables.defaultHolder;
                        if (toaster2 == null) {
                            toaster2 = new Toaster(AppUtils.getApplicationInstance());
                            AppComposables.defaultHolder = toaster2;
                        }
                        toaster2.showSuccess(R.string.succeed);
                    } catch (Exception e) {
                        Toaster toaster3 = AppComposables.defaultHolder;
                        if (toaster3 == null) {
                            toaster3 = new Toaster(AppUtils.getApplicationInstance());
                            AppComposables.defaultHolder = toaster3;
                        }
                        toaster3.showFailure(R.string.failed);
                        LogManager logManager2 = loggerSettingsFragment.logManager;
                        LogManager logManager3 = logManager2 != null ? logManager2 : null;
                        // The failure is logged only when logging is enabled, and the write runs
                        // on the background executor.
                        if (logManager3.enabled.getValue().booleanValue()) {
                            CachedSingleExecutor.INSTANCE.execute(new MultiTask(2, logManager3, "Export log failed", e));
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                PermissionFragment permissionFragment = (PermissionFragment) this.owner;
                Map map = (Map) obj;
                int i3 = PermissionFragment.DEFAULT_STATE;
                // An empty result map, as after a cancelled request, skips the grant handling.
                if (!map.isEmpty()) {
                    boolean isEmpty = map.isEmpty();
                    boolean allGranted = isEmpty;
                    if (!isEmpty) {
                        Iterator it = map.entrySet().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // A single denied permission makes the whole result count as not
                                // granted.
                                if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                                    allGranted = false;
                                    break;
                                }
                            } else {
                                allGranted = true;
                                break;
                            }
                        }
                    }
                    if (allGranted) {
                        HostActivity hostActivity = (HostActivity) permissionFragment.getHostActivity();
                        ContextSnapshot snapshot = new ContextSnapshot(permissionFragment.requireHostContext());
                        // The primary value is applied when nonzero; otherwise the secondary value
                        // is used.
                        if (snapshot.primaryValue() != 0) {
                            hostActivity.applyPrimary(snapshot.primaryValue());
                        } else {
                            hostActivity.applySecondary(snapshot.secondaryValue());
                        }
                    }
                }
                // Removes this fragment in every case, whether permissions were granted or not.
                androidx.fragment.app.m fragmentManager = permissionFragment.getHostFragmentManager();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                transaction.m(permissionFragment);
                transaction.g();
                return;
        }
    }
}
