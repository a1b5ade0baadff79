/*
 * Immutable record of a failed document open, carrying the requested id and uri, an optional
 * recoverability flag and the exception behind it.
 */
package app.core;

import android.net.Uri;

/** A failed open of the file page: what was asked for and why it failed. */
public final class LoadResult {
    public final long id;
    public final Uri uri;
    /** Whether the failure may pass on a retry (null when unknown). */
    public final Boolean recoverable;
    public final Throwable cause;

    public LoadResult(long id, Uri uri, Boolean recoverable, Throwable cause) {
        this.id = id;
        this.uri = uri;
        this.recoverable = recoverable;
        this.cause = cause;
    }
}
