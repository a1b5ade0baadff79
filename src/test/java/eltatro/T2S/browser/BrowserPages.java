/*
 * Helpers the browser tests share: database steps, a polling wait that drives Robolectric's main
 * looper, and steps that open the browser page, pick a menu item or hand a picker screen's answer
 * back. Room refuses queries on the main thread by default, and Robolectric runs tests on that
 * thread, so every database step runs on a new worker thread and joins it. Each worker pairs
 * DataBase.instanceHolder.acquire() with release().
 */
package eltatro.T2S.browser;

import app.core.HistoryEntry;
import app.core.HistoryRecord;
import eltatro.T2S.browser.data.room.DataBase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // Joining makes the insert finish before the caller goes on.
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
            // Empties every table of the Room database, history and bookmarks alike.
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
        // A one-slot array lets the lambda hand its result back; join() makes the worker's write
        // visible to this thread.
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
            // Rethrown unchecked so that latestVisit fits a Supplier, as in
            // await(BrowserPages::latestVisit, ...).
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
        // Up to 200 rounds; each one idles the main looper for 50 ms of looper time, 200 × 50 ms =
        // 10 s, and sleeps 20 ms of real time so background threads can progress.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Read after idling, so the check sees what the looper has just run.
            T v = value.get();
            if (done.test(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        // The message carries the value read once more at timeout.
        throw new AssertionError("timed out: " + value.get());
    }

    /**
     * The browser page of the main screen, opened by the browser action, with its home tab shown.
     */
    static AppActivity browser() throws InterruptedException {
        AppActivity host = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.browser")).setup().get();
        await(() -> host.findViewById(R.id.web_view), v -> v != null
                && "browser://home".equals(shadowOf((WebView) v).getLastLoadedUrl()));
        return host;
    }

    /**
     * Picks an item of the browser page's menu.
     */
    static void menu(AppActivity host, int item) throws InterruptedException {
        // The menu button opens a PopupMenu, and the item is fired on the latest one Robolectric
        // recorded.
        host.findViewById(R.id.menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        // One looper run so the item's work is done before the caller goes on.
        await(() -> 0, x -> true);
    }

    /**
     * Opens the screen the browser menu item starts for a result, lets pick() choose in it and hands
     * its answer back to the browser; returns the url the browser's web view then loads.
     */
    static <A extends Activity> String pickFromMenu(AppActivity host, int item, Class<A> screen, java.util.function.Consumer<View> pick) throws InterruptedException {
        menu(host, item);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // Fails if the item started a screen other than the one expected.
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        A picker = Robolectric.buildActivity(screen, request.intent).setup().get();
        pick.accept(picker.getWindow().getDecorView());
        // Passes the picker's result code and intent to the main screen, as the system would.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits for a web view whose last load is neither null nor the home page.
        WebView shown = await(() -> host.findViewById(R.id.web_view), v -> v != null
                && shadowOf((WebView) v).getLastLoadedUrl() != null
                && !"browser://home".equals(shadowOf((WebView) v).getLastLoadedUrl()));
        return shadowOf(shown).getLastLoadedUrl();
    }
}
