/*
 * Declares the Room database with accessors for five stores, plus a shared DatabaseFactory. The
 * factory's create builds the database named "browser" from the application context, and its
 * onRelease closes it.
 */
package eltatro.T2S.browser.data.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import app.core.BookmarkStore;
import app.core.DatabaseFactory;
import app.core.EntryStore;
import app.core.HistoryStore;
import app.core.TabStateStore;
import app.core.TimelineStore;

public abstract class DataBase extends RoomDatabase {

    public abstract BookmarkStore getBookmarkDao();

    public abstract TimelineStore getTabDao();

    public abstract TabStateStore getTabStateDao();

    public abstract EntryStore getTabSnapDao();

    public abstract HistoryStore getHistoryDao();

    public static final DatabaseFactory<DataBase> instanceHolder = new InstanceHolder();

    private static final class InstanceHolder extends DatabaseFactory<DataBase> {
        @Override
        public final DataBase create() {
            return Room.databaseBuilder(AppContext.requireApplication(), DataBase.class, "browser").build();
        }

        @Override
        public final void onRelease(DataBase value) {
            // Closing releases the underlying SQLite connection, so the released instance must not
            // be queried afterwards.
            value.close();
        }
    }
}
