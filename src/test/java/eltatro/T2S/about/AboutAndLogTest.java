/*
 * Three scenarios on about-screen data. The about screen's adapter is polled until the licence
 * entries loaded off the main thread have arrived. The debug log is enabled, written to, read back
 * through the viewer's model and cleared. The update check fetches version data from a local HTTP
 * server whose address is stored in the default preferences. Each asynchronous result is awaited
 * the same way: idle the main looper, sleep 20 ms, and give up after 5 s, so a timeout surfaces as
 * a failed assertion rather than a hang.
 */
package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import app.core.BannerSource;
import app.core.LogManager;
import app.core.Outcome;
import app.core.PreferenceSources;
import app.core.UpdateInfo;
import app.core.OpenSourceLicenseEntry;
import eltatro.T2S.R;
import eltatro.T2S.debug.logger.ViewLogActivity;
import eltatro.T2S.module.about.AboutActivity;
import eltatro.T2S.module.about.AboutFragment;

/**
 * The about screen as the drawer starts it (version, pro badge, licences from the assets) and the debug log (records while
 * enabled, read by the log viewer's model, cleared).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndLogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutScreenShowsTheVersionAndTheLicences() throws Exception {
        // The screen as the drawer's about item starts it; the store stand-in answers unpaid.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        RecyclerView list = about.findViewById(R.id.RecyclerView);
        AboutFragment.AboutListAdapter adapter = (AboutFragment.AboutListAdapter) list.getAdapter();
        // The expected licence count comes from the asset folder itself, so adding or removing a
        // licence file needs no change here.
        int licences = app.getAssets().list("OpenSourceLicense").length;
        // The licences are read off the main thread and appended after their section title.
        long end = System.currentTimeMillis() + 5000;
        // The target size is three fixed items plus one per licence asset. With, say, 4 licence
        // files, polling stops at 7 items.
        while (adapter.items.size() < 3 + licences && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("13.2.5", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.pro).getVisibility());
        assertTrue(((TextView) about.findViewById(R.id.device_info)).getText().toString().contains(" - API "));
        int shown = 0;
        // Only OpenSourceLicenseEntry items are counted, so titles and other rows do not affect
        // the comparison.
        for (Object item : adapter.items) {
            if (item instanceof OpenSourceLicenseEntry) {
                shown++;
            }
        }
        assertEquals(licences, shown);
    }

    @Test
    public void logRecordsWhileEnabledAndClears() throws Exception {
        LogManager logManager = new LogManager();
        // Clearing first removes any log file left by an earlier test, so the "no log file" checks
        // start from nothing.
        logManager.clear();
        assertFalse(logManager.enabled.getValue());
        assertFalse(new ViewLogActivity.VM(logManager).getHasLogFile());

        logManager.enabled.setValue(true);
        // The file is read right after this call, so the record must reach disk before log()
        // returns.
        logManager.lazyLogger.getValue().log(java.util.logging.Level.WARNING, "Export log failed", new IllegalStateException("disk"));
        File file = LogManager.getLogFile();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Export log failed"));
        assertTrue(text.contains("IllegalStateException: disk"));
        // The setting is kept for the next start.
        assertTrue(new LogManager().enabled.getValue());

        // The model loads the content asynchronously and posts it to the main looper, hence the
        // polling loop below.
        ViewLogActivity.VM viewer = new ViewLogActivity.VM(logManager);
        assertTrue(viewer.getHasLogFile());
        long end = System.currentTimeMillis() + 5000;
        while (viewer.getLogContent().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The viewer must show the file byte-for-byte as UTF-8, with nothing added or trimmed.
        assertEquals(text, viewer.getLogContent().getValue());

        logManager.clear();
        assertFalse(file.exists());
    }

    @Test
    public void versionCheckReadsTheSetAddressOnceAWeek() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the OS pick a free port. The handler counts every request and always answers
        // 200 with the same JSON body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"code\": 1400, \"name\": \"14.0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // With no address set nothing is asked.
            assertEquals(null, new BannerSource(app).getData().getValue());
            // commit() writes synchronously, so the BannerSource built next already sees the
            // address.
            app.getSharedPreferences(PreferenceSources.DEFAULT, 0).edit()
                    .putString("update_check_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/version").commit();
            BannerSource source = new BannerSource(app);
            long end = System.currentTimeMillis() + 5000;
            while (source.getData().getValue() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Outcome<UpdateInfo> outcome = source.getData().getValue();
            // outcome.value is cast because the assertion reads the parsed version code, 1400 from
            // the served body.
            assertEquals(1400, ((UpdateInfo) outcome.value).getCode());
            // Checked a moment ago: the next start asks nobody.
            new BannerSource(app).getData();
            // The sleep gives a third source time to send a request if it were going to. A count
            // of exactly 1 shows that only the second source asked.
            Thread.sleep(200);
            assertEquals(1, requests.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
