package app.core;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Turns cursor rows into TalkRecord objects.
 */
public final class MessageListLoader extends PagedQuerySource<TalkRecord> {
    public MessageListLoader(RoomSqlQuery query, DatabaseConnection database, String... tables) {
        super(query, database, tables);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        int idIndex = CursorUtil.columnIndex(cursor, "_id");
        int msgIndex = CursorUtil.columnIndex(cursor, "MSG");
        int dateIndex = CursorUtil.columnIndex(cursor, "DATE");
        // Sized to the row count so the list need not grow; iteration starts from the cursor's
        // current position.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            TalkRecord record = new TalkRecord();
            record.id = cursor.getInt(idIndex);
            String str = null;
            // A NULL message column becomes a null message rather than an empty string.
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
