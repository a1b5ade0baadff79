package eltatro.T2S.browser.data.room;

import app.core.BookmarkStore;
import app.core.EntryStore;
import app.core.HistoryStore;
import app.core.RoomDatabase;
import app.core.TabStateStore;
import app.core.TimelineStore;

/**
 * Room database for the browser; each getter returns the store for one table group.
 */
public abstract class DataBase extends RoomDatabase {

    public abstract BookmarkStore getBookmarkDao();

    public abstract TimelineStore getTabDao();

    public abstract TabStateStore getTabStateDao();

    public abstract EntryStore getTabSnapDao();

    public abstract HistoryStore getHistoryDao();
}
