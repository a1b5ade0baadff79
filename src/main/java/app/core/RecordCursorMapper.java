/*
 * Turns the rows of a paged query over history tables into HistoryEntry objects. The superclass
 * receives the query, the connection and the table names. convertRows reads the id, title, url and
 * time columns, keeps null text columns as null, and converts the time value to a Date.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;

public final class RecordCursorMapper extends PagedQuerySource<HistoryEntry>
{
    public final HistoryDao repository;
    
    public RecordCursorMapper(final HistoryDao repository, final RoomSqlQuery query, final DatabaseConnection dbConnection, final String... tables) {
        super(query, dbConnection, tables);
        this.repository = repository;
    }
    
    @Override
    public final ArrayList convertRows(final Cursor cursor) {
        // Column indexes are looked up once before the loop rather than once per row.
        final int idIndex = CursorUtil.columnIndexOf(cursor, "id");
        final int titleIndex = CursorUtil.columnIndexOf(cursor, "title");
        final int urlIndex = CursorUtil.columnIndexOf(cursor, "url");
        final int timeIndex = CursorUtil.columnIndexOf(cursor, "time");
        // Presizes the list to the cursor's row count, so adding rows does not grow it.
        final ArrayList list = new ArrayList<HistoryEntry>(cursor.getCount());
        // Reads from the cursor's current position onward; a fresh cursor positioned before the
        // first row yields every row.
        while (cursor.moveToNext()) {
            final long id = cursor.getLong(idIndex);
            String title;
            if (cursor.isNull(titleIndex)) {
                title = null;
            }
            else {
                title = cursor.getString(titleIndex);
            }
            String url;
            if (cursor.isNull(urlIndex)) {
                url = null;
            }
            else {
                url = cursor.getString(urlIndex);
            }
            final long time = cursor.getLong(timeIndex);
            // Throws NullPointerException when timeConverter is null; the conversion itself
            // happens inline on the next line.
            this.repository.timeConverter.getClass();
            // The stored long is treated as milliseconds since the epoch, which is what the Date
            // constructor expects.
            final Date date = new Date(time);
            list.add(new HistoryEntry(id, title, url, date));
        }
        return list;
    }
}
