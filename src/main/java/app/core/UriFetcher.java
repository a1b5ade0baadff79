package app.core;

import android.net.Uri;

import java.io.File;

/**
 * Suspending read, write and copy for a URI; each result is wrapped in an Outcome.
 */
public interface UriFetcher {
    Object writeText(Uri uri, String str, ContinuationRef<? super Outcome<UnitValue>> continuation);

    Object readText(Uri uri, ContinuationRef<? super Outcome<String>> continuation);

    Object copy(Uri uri, File file, ContinuationRef<? super Outcome<UnitValue>> continuation);
}
