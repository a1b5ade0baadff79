package eltatro.T2S.file.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.core.LoadWebPageContract;
import eltatro.T2S.file.module.webloader.LoadWebPageActivity;

/**
 * J9 from its screen: the address typed into the web page loader is fetched from a server on this
 * machine, and the screen finishes with the new document's id, as LoadWebPageContract reads it; a page that is not there
 * gives a message and the screen stays. Held until the injection graph is in the build (the
 * fragment's Hilt base asks the fragment component, which must implement LoadWebPageComponent,
 * and the view model comes from the graph's factory); it passed with a local stand-in for both.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadWebPageActivityTest {
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fox.html", exchange -> {
            byte[] page = "<html><body><article><h1>The fox</h1><p>The fox ran home.</p></article></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    final LoadWebPageContract contract = new LoadWebPageContract();

    /** Starts the screen as AppActivity does (through the contract) and submits the address. */
    Activity submit(String path, java.util.function.Predicate<Activity> done) throws Exception {
        Activity activity = Robolectric.buildActivity(LoadWebPageActivity.class,
                contract.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        EditText address = findEditText(activity.findViewById(android.R.id.content));
        address.setText("http://127.0.0.1:" + server.getAddress().getPort() + path);
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        long end = System.currentTimeMillis() + 20000;
        while (!done.test(activity) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return activity;
    }

    @Test
    public void typedAddressFinishesWithDocumentId() throws Exception {
        Activity activity = submit("/fox.html", Activity::isFinishing);
        assertTrue(activity.isFinishing());
        Object fileId = contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue((Long) fileId > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingPageShowsMessageAndStays() throws Exception {
        Activity activity = submit("/gone.html", a -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(null, contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
    }
}
