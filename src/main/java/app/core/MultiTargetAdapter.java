/*
 * Adapts one target object to several callback interfaces. The kind set at construction decides in
 * onData how target is cast, while the other methods cast it to a fixed type regardless of kind.
 * onData either hands a file descriptor to a DescriptorCallback (kind 1) or installs a new
 * SessionConnection on a SessionManager, and onComplete later clears that connection under the
 * same lock. onFailure turns a throwable into an error code and message, continueWith remaps
 * certain app set ID failures, and loadOverrides parses a flag-overrides file once per process and
 * caches the result.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.UserManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class MultiTargetAdapter implements SuccessFailureCallback, TaskContinuation, ResultConsumer, CompletionListener, ValueSupplier {
    /**
     * Only onData checks this: 1 means target is a DescriptorCallback, and any other value means a
     * SessionManager.
     */
    public final int kind;
    public final Object target;

    public MultiTargetAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The convenience constructors fix the kind: 1 for a DescriptorCallback, 3 for a BinderTarget
     * and 6 for the FilePicker shared preferences, opened in private mode 0.
     */
    public MultiTargetAdapter(DescriptorCallback receiver) {
        this(1, receiver);
    }

    public MultiTargetAdapter(BinderTarget receiver) {
        this(3, receiver);
    }

    public MultiTargetAdapter(android.content.Context context) {
        this(6, context.getSharedPreferences("FilePicker", 0));
    }

    @Override
    public final void onData(Object obj) {
        if (1 == this.kind) {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
            try {
                ((DescriptorCallback) this.target).onDescriptor(parcelFileDescriptor);
                return;
            } catch (RemoteException e) {
                // A RemoteException from the callback is logged and not rethrown.
                CallbackLog.logFailure();
                return;
            }
        }
        SessionConnection connection = (SessionConnection) obj;
        // Holding the manager's monitor makes replacing the connection atomic with respect to
        // onComplete, which clears it under the same lock.
        synchronized (((SessionManager) this.target)) {
            SessionManager manager = (SessionManager) this.target;
            SessionConnection previous = manager.activeConnection;
            // Any previous connection is closed before being replaced.
            if (previous != null) {
                previous.close();
            }
            SessionManager updatedManager = (SessionManager) this.target;
            updatedManager.activeConnection = connection;
            ConnectionLifecycle lifecycle = connection.lifecycle;
            // The manager observes the new connection's lifecycle when it has one; a connection
            // without a lifecycle is still installed and opened.
            if (lifecycle != null) {
                lifecycle.addObserver(updatedManager);
            }
            SessionManager startingManager = (SessionManager) this.target;
            // The start task is posted to the manager's executor before open() is called, and both
            // happen while the lock is held.
            startingManager.executor.post(new SessionStartTask(connection, startingManager, startingManager.executor));
            connection.open();
        }
    }

    @Override
    public final void onResult(Object obj) {
        ReceivedValue value = (ReceivedValue) obj;
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            DescriptorCallback callback = (DescriptorCallback) this.target;
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(th);
            String message = th.getMessage();
            // When the throwable's message is null or empty, the mapped ErrorInfo message is used
            // instead, so new Exception() sends errorInfo.message with errorInfo.code.
            if (TextUtil.isNullOrEmpty(th.getMessage())) {
                message = errorInfo.message;
            }
            callback.onError(new ErrorParcel(errorInfo.code, message));
        } catch (RemoteException e) {
            CallbackLog.logFailure();
        }
    }

    @Override
    public final void onComplete() {
        synchronized (((SessionManager) this.target)) {
            ((SessionManager) this.target).activeConnection = null;
        }
    }

    @Override
    public final Object continueWith(TaskResult task) {
        AppSetIdFetcher fetcher = (AppSetIdFetcher) this.target;
        // Successful and canceled tasks, and failures not caused by a StatusException, are
        // returned unchanged.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof StatusException)) {
            return task;
        }
        // Traced by code: 17 and 43001 to 43003 fall back to the shared store, 43000 becomes a new
        // failed task with an internal-error message, 15 becomes a timeout failure, and any other
        // code, say 8, returns the original task.
        int i = ((StatusException) exception).status.statusCode;
        // these status codes fall back to the shared store
        if (i != 43001 && i != 43002 && i != 43003 && i != 17) {
            if (i == 43000) {
                TaskCompletion failedTask = new TaskCompletion<>();
                failedTask.setException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                return failedTask;
            }
            if (i != 15) {
                return task;
            }
            TaskCompletion timedOutTask = new TaskCompletion<>();
            timedOutTask.setException(new Exception("The operation to get app set ID timed out. Please try again later."));
            return timedOutTask;
        }
        return fetcher.sharedStore.fetch();
    }

    @Override
    public final Object loadOverrides() {
        Context context = (Context) this.target;
        Object registry = FlagRegistry.instance;
        OptionalValue overrides;
        // Locking on OverridesCache.class lets the first caller compute the value while others
        // wait. After that, every call returns the cached result, even an absent one, and even if
        // the file later changes.
        synchronized (OverridesCache.class) {
            overrides = OverridesCache.value;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // overrides are only read on eng/userdebug builds signed with dev or test keys
                if (!buildType.equals("eng") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = AbsentValue.INSTANCE;
                } else {
                    UserManager userManager = UserManagerHolder.userManager;
                    // On API 24 and later the file is read from device-protected storage, which is
                    // available before the user first unlocks the device.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are permitted temporarily; the original thread policy
                    // is restored in finally, even when parsing throws.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File file;
                        try {
                            file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            file = null;
                        }
                        OptionalValue fileValue;
                        if (file == null || !file.exists()) {
                            fileValue = AbsentValue.INSTANCE;
                        } else {
                            fileValue = new PresentValue(file);
                        }
                        if (!fileValue.isPresent()) {
                            overrides = AbsentValue.INSTANCE;
                        } else {
                            File overridesFile = (File) fileValue.get();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesFile)));
                            FlagOverrides parsed;
                            try {
                                ArrayBackedMap overridesByPackage = new ArrayBackedMap<>();
                                HashMap decodedValues = new HashMap<>();
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    // Each line holds a package, a flag and a value separated by
                                    // spaces, and the value may contain more spaces. For example,
                                    // 'pkg f%20x 1 2' gives package pkg, flag 'f x' and value '1
                                    // 2'. Lines with fewer than three parts are skipped.
                                    String[] split = readLine.split(" ", 3);
                                    if (split.length == 3) {
                                        String packageName = new String(split[0]);
                                        String flagName = Uri.decode(new String(split[1]));
                                        // Decoded values are memoized by their raw text, so
                                        // repeats of a cached raw value skip decoding and share
                                        // one string.
                                        String flagValue = (String) decodedValues.get(split[2]);
                                        if (flagValue == null) {
                                            String rawValue = new String(split[2]);
                                            flagValue = Uri.decode(rawValue);
                                            // long values are cached only when decoding returned the raw string itself
                                            if (flagValue.length() < 1024 || flagValue == rawValue) {
                                                decodedValues.put(rawValue, flagValue);
                                            }
                                        }
                                        // The per-package map is created the first time a package
                                        // appears; later lines for that package add to the same
                                        // map.
                                        if (!overridesByPackage.containsKey(packageName)) {
                                            overridesByPackage.put(packageName, new ArrayBackedMap<>());
                                        }
                                        ((ArrayBackedMap) overridesByPackage.getOrDefault(packageName, null)).put(flagName, flagValue);
                                    }
                                }
                                overridesFile.toString();
                                context.getPackageName();
                                parsed = new FlagOverrides(overridesByPackage);
                            } catch (Throwable th) {
                                try {
                                    bufferedReader.close();
                                } catch (Throwable th2) {
                                    try {
                                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                                    } catch (Exception ignored) {
                                    }
                                }
                                throw th;
                            }
                            bufferedReader.close();
                            overrides = new PresentValue(parsed);
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
                OverridesCache.value = overrides;
            }
        }
        return overrides;
    }
}
