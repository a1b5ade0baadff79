/*
 * Sends analytics events to the Android info log.
 */
package app.core;

import android.util.Log;

/**
 * The app's analytics events. This build has no analytics service, so each event goes to the
 * log under the tag "Analytics".
 */
public final class Analytics {
    public static void logEvent(String name, String value) {
        // Name and value are joined with no separator, so "open" and "pdf" log as "openpdf", and a
        // null value prints as "null".
        Log.i("Analytics", name + value);
    }
}
