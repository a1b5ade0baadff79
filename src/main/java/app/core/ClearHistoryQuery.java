/*
 * Shared Room statement that deletes every row of the history table. Callers acquire it before
 * running it and release it afterwards.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearHistoryQuery extends SharedSQLiteStatement {
    public ClearHistoryQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM history";
    }
}
