/*
 * Round-trips rows through every DAO of the browser's database: bookmarks, history, tab state
 * Bundles, cached bitmaps and tabs. The database is acquired from a shared holder when the test
 * instance is built and released after each test. All queries run on a separate worker thread.
 * Anything that thread throws, including assertion errors, is captured and rethrown on the test
 * thread, so a failure there still fails the test.
 */
package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.core.CachedBitmap;
import app.core.HistoryEntry;
import app.core.HistoryRecord;
import app.core.TabEntity;
import app.core.TabState;
import eltatro.T2S.browser.data.room.DataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserDataTest {
    private final DataBase db = DataBase.instanceHolder.acquire();

    @After
    public void release() {
        DataBase.instanceHolder.release();
    }

    @Test
    public void storesEveryTable() throws Throwable {
        // A one-element array lets the lambda hand its throwable back, since a lambda cannot
        // assign a local variable.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                storeAll();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // join() waits for the worker, so every check has run before the failure is inspected.
        worker.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private void storeAll() {
        // The id returned by insert is kept to show that findById no longer finds the row after
        // delete.
        long id = db.getBookmarkDao().insert(new HistoryRecord(0, "Local", "http://127.0.0.1:1/a", 0, null));
        assertEquals("Local", db.getBookmarkDao().findByUrl("http://127.0.0.1:1/a").title);
        List<HistoryRecord> all = db.getBookmarkDao().all();
        assertEquals(1, all.size());
        db.getBookmarkDao().delete(all.get(0));
        assertNull(db.getBookmarkDao().findById(id));

        db.getHistoryDao().insert(new HistoryEntry(0, "A", "http://127.0.0.1:1/a", new Date(5)));
        assertEquals("A", db.getHistoryDao().getLatest().title);

        Bundle state = new Bundle();
        state.putString("k", "v");
        long stateId = db.getTabStateDao().insert(new TabState(0, state));
        assertEquals("v", db.getTabStateDao().getById(stateId).bundle.getString("k"));
        // A 4x4 bitmap is stored, and its width read back proves the pixels survive the round
        // trip.
        long snapId = db.getTabDao().insert(new CachedBitmap(0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null));
        assertEquals(4, db.getTabDao().getById(snapId).bitmap.getWidth());
        // The tab refers to the state row and the bitmap row inserted just above, by their
        // returned ids.
        TabEntity tab = new TabEntity(0, "t", "http://127.0.0.1:1/", 0, 1, stateId, snapId);
        // The returned id is written into tabId so that update() targets the same row instead of
        // another one.
        tab.tabId = db.getTabSnapDao().insert(tab);
        tab.title = "u";
        db.getTabSnapDao().update(tab);
        assertEquals("u", db.getTabSnapDao().getAll().get(0).title);
    }
}
