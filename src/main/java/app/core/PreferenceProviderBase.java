/*
 * A ContentProvider whose query and update look up a CrossPreferenceStore by the first path
 * segment. The store is created on first use through createPreferences and kept in a map for the
 * provider's life. delete, insert and getType are final and do nothing, so query and update are
 * the only working entry points. A subclass can override createPreferences to back a file with
 * another store.
 */
package app.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves preference files to other processes: content://authority/file/type/key. A query answers
 * one row with the column "value" (booleans as 1 or 0), or null when the key is absent; the type
 * "contains" answers an empty cursor or null. An update stores ContentValues "value" and notifies
 * the value's URI.
 */
public abstract class PreferenceProviderBase extends ContentProvider {

    /**
     * Maps each file name to its store. Access is guarded by locking on the map itself, because
     * provider calls can arrive on several threads.
     */
    private final Map<String, CrossPreferenceStore> preferences = new HashMap<>();

    public static final class MissingValueException extends RuntimeException {
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Creates the store of one preference file; called once per file name.
     */
    public CrossPreferenceStore createPreferences(String name) {
        return new SharedPreferenceStore(getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    private CrossPreferenceStore getPreferenceStore(String name) {
        synchronized (preferences) {
            CrossPreferenceStore store = preferences.get(name);
            if (store == null) {
                store = createPreferences(name);
                preferences.put(name, store);
            }
            return store;
        }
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

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The path needs at least three segments, or get throws. For a path a/b/c, the name is a,
        // the type is b and the key is c.
        List<String> pathSegments = uri.getPathSegments();
        String name = pathSegments.get(0);
        String type = pathSegments.get(1);
        String key = pathSegments.get(2);
        if (type.equals("contains")) {
            // Presence is answered by whether a cursor comes back at all; the cursor returned has
            // no columns and no rows.
            return getPreferenceStore(name).contains(key) ? new MatrixCursor(new String[0]) : null;
        }
        Object value;
        try {
            value = getPreferenceStore(name).get(type, key);
        } catch (MissingValueException e) {
            return null;
        }
        if (value instanceof Boolean) {
            // Cursor has no boolean column type, so a stored true is sent as 1 and a stored false
            // as 0.
            value = (Boolean) value ? 1 : 0;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"}, 1);
        cursor.newRow().add(value);
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> pathSegments = uri.getPathSegments();
        String name = pathSegments.get(0);
        String type = pathSegments.get(1);
        String key = pathSegments.get(2);
        getPreferenceStore(name).set(values.get("value"), type, key);
        // Notifying the same URI lets observers registered on that key's URI reload it after the
        // write.
        getContext().getContentResolver().notifyChange(uri, null);
        return 0;
    }
}
