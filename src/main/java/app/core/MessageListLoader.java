/*
 * Paging source that turns each page's cursor rows into TalkRecord objects with id, message and
 * date, while the Room superclass runs the limit/offset query against the given tables.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class MessageListLoader extends LimitOffsetPagingSource<TalkRecord> {
    public MessageListLoader(RoomSQLiteQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
    }

    @Override
    public final ArrayList<TalkRecord> convertRows(Cursor cursor) {
        // Column positions are looked up once per page; a missing column throws instead of reading
        // wrong data.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int msgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MSG");
        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DATE");
        ArrayList<TalkRecord> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            TalkRecord record = new TalkRecord();
            record.id = cursor.getInt(idIndex);
            String str = null;
            // Only MSG is checked for SQL NULL, so a NULL message becomes a null field.
            if (!cursor.isNull(msgIndex)) {
                str = cursor.getString(msgIndex);
            }
            record.message = str;
            record.date = cursor.getLong(dateIndex);
            arrayList.add(record);
        }
        return arrayList;
    }
}
