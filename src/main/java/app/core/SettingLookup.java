/*
 * Packs a source and a key into one object, and their meaning depends on which method is called.
 * The methods cover a cached setting lookup through a content provider, tokenizing input, deleting
 * buffered ping rows from SQLite, recording an exception on an event, and wrapping a config with a
 * byte reader. Each method casts source and key to the types it needs, so the object must be built
 * with matching arguments or the cast throws ClassCastException.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public final class SettingLookup implements ConfigSource, DatabaseOperation, Observer2 {
    public final Object source;
    public final Object key;

    public SettingLookup(Object source1, Serializable key1) {
        this.source = source1;
        this.key = key1;
    }

    public SettingLookup(Tokenizer tokenizer) {
        TokenizerRegistry registry = TokenizerRegistry.DEFAULT;
        this.key = tokenizer;
        this.source = registry;
    }

    /**
     * Returns the named setting string, or null when there is none. The shared static caches in
     * GservicesCache are guarded by a lock on that class, but the provider query runs outside the
     * lock, so other lookups are not blocked while it waits.
     */
    public Object lookupSetting() {
        Class<GservicesCache> clazz = GservicesCache.class;
        ContextHolder contextHolder = (ContextHolder) source;
        String name = (String) key;
        String result = null;
        ContentResolver resolver = contextHolder.context.getContentResolver();
        Uri uri = GservicesCache.CONTENT_URI;
        Object generation;
        synchronized (clazz) {
            // On first use the cache is created and a ChangeObserver is registered on the content
            // URI, including its descendants.
            if (GservicesCache.cache == null) {
                GservicesCache.dirty.set(false);
                GservicesCache.cache = new HashMap();
                GservicesCache.generation = new Object();
                resolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new ChangeObserver());
            } else if (GservicesCache.dirty.getAndSet(false)) {
                GservicesCache.cache.clear();
                GservicesCache.booleanCache.clear();
                GservicesCache.intCache.clear();
                GservicesCache.longCache.clear();
                GservicesCache.floatCache.clear();
                GservicesCache.generation = new Object();
            }
            // The generation taken here lets the later writes detect whether the cache was reset
            // while the query ran.
            generation = GservicesCache.generation;
            // A cached null also counts as a hit, so a key already known to be missing is not
            // queried again.
            if (GservicesCache.cache.containsKey(name)) {
                String returnValue = (String) GservicesCache.cache.get(name);
                return returnValue != null ? returnValue : null;
            }
            int length = GservicesCache.keys.length;
        }
        Cursor cursor = resolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{name}, null);
        // A null cursor leaves the result null and caches nothing.
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    synchronized (clazz) {
                        // The result is cached only if no reset happened in the meantime;
                        // otherwise an old value could land in a freshly cleared cache.
                        if (generation == GservicesCache.generation) {
                            GservicesCache.cache.put(name, null);
                        }
                    }
                } else {
                    // The value is read from column 1 of the first row.
                    String value1 = cursor.getString(1);
                    if (value1 != null && value1.equals(null)) {
                        value1 = null;
                    }
                    synchronized (clazz) {
                        if (generation == GservicesCache.generation) {
                            GservicesCache.cache.put(name, value1);
                        }
                    }
                    result = value1;
                }
            } finally {
                // The cursor is closed on every path, including when a read throws.
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Works only for an object built with a Tokenizer, and passes this object and the input to
     * that tokenizer.
     */
    public final Iterator iterate(CharSequence input) {
        return ((Tokenizer) this.key).tokenize(this, input);
    }

    @Override
    public final Object execute(Object db) {
        String[] strArr = new String[2];
        strArr[0] = (String) this.key;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) db;
        int i = EventConstants.BUFFERED_STATE;
        strArr[1] = Integer.toString(0);
        sqLiteDatabase.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", strArr);
        return null;
    }

    @Override
    public final void onEvent(Object obj) {
        CodedException exception = (CodedException) this.key;
        ((Event) obj).record(exception);
    }

    @Override
    public ConfigResult getConfig() {
        ConfigSource configSource = (ConfigSource) source;
        byte[] bArr = (byte[]) key;
        ConfigResult config;
        int i = ConfigReader.readLimit;
        config = configSource.getConfig();
        ByteSourceReader byteSourceReader;
        byteSourceReader = new ByteSourceReader(bArr);
        return new SizedConfigResult(byteSourceReader, bArr.length, config);
    }

}
