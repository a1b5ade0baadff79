/*
 * Serves SharedPreferences files to other callers through content URIs whose first three path
 * segments are a preferences name, an operation or value type, and a key. query answers contains
 * checks and typed reads, update writes one value, and insert, delete and getType do nothing. Each
 * name is opened once, and its PreferenceStore is kept in a map shared by both paths.
 */
package eltatro.android.content.crosspreference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Debug;

import java.util.List;
import java.util.Map;

import common.CompactMap;
import common.PreferenceStore;
import common.SharedPreferencesStore;

public class CrossPreferenceProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // No setup happens here; stores are created on first request, using getContext() at that
        // time.
        return false;
    }

    private final Map<String, PreferenceStore> preferences = new CompactMap<>();

    private PreferenceStore getPreferenceStore(String authority) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        PreferenceStore store;
        // The map is locked for both the lookup and the insert, so two concurrent first requests
        // for the same name still produce only one store.
        synchronized (preferences) {
            store = preferences.get(authority);
            if (store == null) {
                store = new SharedPreferencesStore(getContext().getSharedPreferences(authority, Context.MODE_PRIVATE));
                preferences.put(authority, store);
            }
        }
        return store;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public static final class MissingValueException extends RuntimeException {
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // For a path /settings/contains/theme, the name is settings, the operation is contains and
        // the key is theme; fewer than three segments throw IndexOutOfBoundsException.
        final List<String> pathSegments = uri.getPathSegments();
        String authority = pathSegments.get(0);
        String type = pathSegments.get(1);
        String key = pathSegments.get(2);
        if (type.equals("contains")) {
            final PreferenceStore preferenceStore = getPreferenceStore(authority);
            // The cursor itself carries the answer: an empty cursor with no columns means the key
            // exists, and null means it does not.
            return preferenceStore.contains(key) ? new MatrixCursor(new String[0]) : null;
        } else {
            Object value;
            try {
                // Any other segment is passed to the store as the value type; a
                // MissingValueException from the store becomes a null cursor, the same as an
                // absent key.
                value = getPreferenceStore(authority).get(type, key);
            } catch (MissingValueException e) {
                return null;
            }
            final MatrixCursor matrixCursor = new MatrixCursor(new String[]{"value"}, 1);
            matrixCursor.newRow().add(value);
            return matrixCursor;
        }
    }

    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        if (!assertionsOff && values == null) {
            throw new AssertionError();
        }
        final List<String> pathSegments = uri.getPathSegments();
        String authority = pathSegments.get(0);
        String type = pathSegments.get(1);
        String key = pathSegments.get(2);
        // The new value is taken from the ContentValues entry named value, and the result is 0
        // whatever was written.
        final Object value = values.get("value");
        getPreferenceStore(authority).put(type, key, value);
        return 0;
    }
}
