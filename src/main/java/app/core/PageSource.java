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
}
