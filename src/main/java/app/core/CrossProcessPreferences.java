/*
 * Reads boolean and int preferences through a content provider, so that other processes can see
 * the values, and passes change notifications on to registered listeners. Each value's URI is the
 * base URI, then a type letter, then the key. The listener list and the observer are public fields
 * that this class does not set itself.
 */
package app.core;

import android.app.Application;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;

public final class CrossProcessPreferences {
    public final Uri baseUri;
    public ArrayList listeners;
    public PreferenceObserver observer;
    public final ContentResolver resolver;

    public interface ChangeListener {
        void onPreferenceChanged(String key);
    }

    public CrossProcessPreferences(Application application) {
        this.resolver = application.getContentResolver();
        this.baseUri = Uri.parse("content://" + application.getPackageName() + ".crosspreference/" + "C2S");
    }

    public final Uri buildUri(String type, String key) {
        // Encoded paths are appended as given, without escaping: buildUri("B", "dark") gives
        // .../C2S/B/dark.
        return this.baseUri.buildUpon().appendEncodedPath(type).appendEncodedPath(key).build();
    }

    public final boolean getBoolean(String key, boolean value) {
        Cursor cursorQuery = this.resolver.query(buildUri("B", key), null, null, null, null);
        // A null cursor or an empty result returns the caller's default; a stored short is true
        // when it is non-zero.
        if (cursorQuery != null) {
            if (cursorQuery.moveToFirst()) {
                value = cursorQuery.getShort(cursorQuery.getColumnIndex("value")) != 0;
            }
            cursorQuery.close();
        }
        return value;
    }

    public final int getInt(String key, int value) {
        Cursor cursorQuery = this.resolver.query(buildUri("I", key), null, null, null, null);
        if (cursorQuery != null) {
            // A result is read from the "value" column of the first row only.
            value = cursorQuery.moveToFirst() ? cursorQuery.getInt(cursorQuery.getColumnIndex("value")) : value;
            cursorQuery.close();
        }
        return value;
    }

    public final class PreferenceObserver extends ContentObserver {
        public PreferenceObserver(Handler handler) {
            super(handler);
        }

        @Override // android.database.ContentObserver
        public final void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            ArrayList listeners = CrossProcessPreferences.this.listeners;
            if (listeners != null) {
                // In a URI built by buildUri the segments are [C2S, type, key], so index 2 is the
                // key; a URI with fewer segments throws here.
                String key = uri.getPathSegments().get(2);
                Iterator it = listeners.iterator();
                // Every listener receives the key, whatever type of value changed.
                while (it.hasNext()) {
                    ((ChangeListener) it.next()).onPreferenceChanged(key);
                }
            }
        }
    }
}
