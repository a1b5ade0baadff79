/*
 * A shared Callable that reports, as a Boolean, whether the external storage state equals
 * MEDIA_MOUNTED; read-only mounted storage reports false.
 */
package app.core;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class ExternalStorageCheck implements Callable {
    public static final ExternalStorageCheck INSTANCE = new ExternalStorageCheck();

    @Override
    public final Object call() {
        return Boolean.valueOf(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
    }
}
