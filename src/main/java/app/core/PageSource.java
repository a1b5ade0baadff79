/*
 * Declares how documents are read and written by URI. Each call returns either a plain value or a
 * kotlin.Result failure, and valueOf turns that result back into a value or a thrown exception.
 */
package app.core;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Reads and writes documents by URI. Each operation gives its value (the text, or Unit) or, on
 * failure, the failure object of kotlin.Result.
 */
public interface PageSource {
    Object read(Uri uri);

    Object copyTo(Uri uri, File file);

    Object write(Uri uri, String text);

    ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) throws FileAccessException;

    /**
     * The value of a result that read, copyTo or write gave; a failure is thrown.
     */
    static Object valueOf(Object result) throws Throwable {
        if (result instanceof kotlin.Result.Failure) {
            throw ((kotlin.Result.Failure) result).exception;
        }
        return result;
    }
}
