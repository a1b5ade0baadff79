package eltatro.T2S.browser.db.room;

import l.BookmarkDao;
import l.TabDao;
import l.TabSnapDao;
import l.TabStateDao;
import l.nm;

/**
 * Browser database holding bookmarks, tabs, tab states and tab snapshots.
 */
public abstract class DataBase extends nm {

    /**
     * Each accessor returns the DAO for one of the four tables created by the generated
     * implementation.
     */
    public abstract TabStateDao tabStateDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract TabSnapDao tabSnapDao();

    public abstract TabDao tabDao();
}
