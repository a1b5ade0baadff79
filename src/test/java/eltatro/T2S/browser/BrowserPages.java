package eltatro.T2S.browser;

import app.core.HistoryEntry;
import app.core.HistoryRecord;
import eltatro.T2S.browser.data.room.DataBase;

import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Test steps shared by the browser tests.
 */
final class BrowserPages {
    /**
     * Stores a visit in the browser's history table.
     */
    static void visit(String url, String title, long time) throws Exception {
        Thread worker = new Thread(() -> {
            DataBase db = DataBase.instanceHolder.acquire();
            db.getHistoryDao().insert(new HistoryEntry(0, title, url, new Date(time)));
            DataBase.instanceHolder.release();
        });
        worker.start();
        worker.join();
    }

    /**
     * Empties the browser's database, which the process keeps open from one test to the next.
     */
    static void clearData() throws InterruptedException {
        Thread worker = new Thread(() -> {
            DataBase db = DataBase.instanceHolder.acquire();
            db.clearAllTables();
            DataBase.instanceHolder.release();
        });
        worker.start();
        worker.join();
    }

    /**
     * The title of the newest visit in the history, or null.
     */
    static String latestVisit() {
        String[] title = new String[1];
        Thread worker = new Thread(() -> {
            DataBase db = DataBase.instanceHolder.acquire();
            HistoryEntry latest = db.getHistoryDao().getLatest();
            title[0] = latest == null ? null : latest.title;
            DataBase.instanceHolder.release();
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return title[0];
    }

    /**
     * Stores a bookmark in the browser's bookmark table.
     */
    static void bookmark(String url, String title) throws Exception {
        Thread worker = new Thread(() -> {
            DataBase db = DataBase.instanceHolder.acquire();
            db.getBookmarkDao().insert(new HistoryRecord(0, title, url, 0, null));
            DataBase.instanceHolder.release();
        });
        worker.start();
        worker.join();
    }

    /**
     * Lets the main looper and the background loads run until the value fits, or fails after 10 s.
     */
    static <T> T await(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T v = value.get();
            if (done.test(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out: " + value.get());
    }
}
