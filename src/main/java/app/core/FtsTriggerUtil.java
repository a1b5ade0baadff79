package app.core;

import android.database.Cursor;

import java.util.ArrayList;

public final class FtsTriggerUtil {
    /**
     * Drops Room's FTS content-sync triggers from the given database.
     *
     * @param db The database to strip triggers from.
     */
    public static void dropFtsSyncTriggers(SqliteDatabaseWrapper db) {
        ArrayList<String> triggerNames = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : triggerNames) {
            if (name.startsWith("room_fts_content_sync_")) {
                db.execSql("DROP TRIGGER IF EXISTS " + name);
            }
        }
    }
}
