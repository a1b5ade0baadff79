/*
 * Runs the web-page loader end to end against a small HTTP server on the loopback address, started
 * before and stopped after each test. submit builds the loader screen from an intent, types an
 * address into its first text field and presses GO. It then polls the main looper until a given
 * condition holds or 20 s pass. The main-screen tests open the drawer's popup menu, hand the
 * loader's result back with receiveResult, and poll until shownText returns the expected text.
 * LoadWebPageContract both builds the loader's intent and turns its result into a document id.
 */
package eltatro.T2S.file.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import app.core.ShareMenuItemTask;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.file.module.webloader.LoadWebPageActivity;

/**
 * From the start: the drawer's load web page starts the loader screen; the address typed there
 * is fetched from a server on this machine, the screen finishes with the new document's id, and
 * the main screen shows the page's text (without its script and menu) on its file page; the
 * drawer's load clipboard shows the copied text there; a page that is not there gives a message
 * and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadWebPageActivityTest {
    HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; getAddress later reports the real one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fox.html", exchange -> {
            // The script and the nav sit outside the article; the file page is expected to show
            // only the heading and the paragraph, joined by a newline.
            byte[] page = ("<html><head><title>Fox</title><script>var x = 1;</script></head><body>"
                    + "<nav>Menu</nav><article><h1>The fox</h1><p>The fox ran home.</p></article></body></html>")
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

    /**
     * Searches depth first, children in index order, and returns the first EditText found, or null
     * when the tree holds none.
     */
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

    /** Submits the address on the loader screen started by intent. */
    Activity submit(Intent intent, String path, java.util.function.Predicate<Activity> done) throws Exception {
        // setup() brings the screen to resumed before the address is typed.
        Activity activity = Robolectric.buildActivity(LoadWebPageActivity.class, intent).setup().get();
        EditText address = findEditText(activity.findViewById(android.R.id.content));
        address.setText("http://127.0.0.1:" + server.getAddress().getPort() + path);
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Polls every 5 ms for up to 20 s, idling the main looper so posted results reach the
        // screen. It returns at the deadline even if done never held, leaving the check to the
        // caller.
        long end = System.currentTimeMillis() + 20000;
        while (!done.test(activity) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return activity;
    }

    @Test
    public void drawersLoadWebPageOpensThePageOnTheFilePage() throws Exception {
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        View openMenu = main.findViewById(R.id.nav_file_open_menu);
        // The click shows a popup menu; its load web page item is then run directly through the
        // listener's popupMenu.
        openMenu.performClick();
        ((ShareMenuItemTask) shadowOf(openMenu).getOnClickListener()).popupMenu.getMenu().performIdentifierAction(R.id.file_action_load_web_page, 0);
        // The item started the loader, and the loader is built from that same intent.
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity loader = submit(request, "/fox.html", Activity::isFinishing);
        assertTrue(loader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loader).getResultCode());
        // parseResult turns the OK result into a document id, which must be positive.
        assertTrue((Long) contract.parseResult(shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent()) > 0);

        // The result goes back to the main screen, which opens the new document.
        shadowOf(main).receiveResult(request, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        // Polls for up to 10 s, idling the looper every 5 ms, until the file page shows the
        // heading and the paragraph on two lines; the assert below reports the last text seen.
        for (long end = System.currentTimeMillis() + 10000; !"The fox\nThe fox ran home.".equals(shownText(main)) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("The fox\nThe fox ran home.", shownText(main));
    }

    @Test
    public void drawersLoadClipboardOpensTheCopiedTextOnTheFilePage() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is on the clipboard before the main screen starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "The owl slept all day."));
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        View openMenu = main.findViewById(R.id.nav_file_open_menu);
        openMenu.performClick();
        ((ShareMenuItemTask) shadowOf(openMenu).getOnClickListener()).popupMenu.getMenu().performIdentifierAction(R.id.file_action_load_clipboard, 0);
        // Same polling as for the web page: up to 10 s in 5 ms steps.
        for (long end = System.currentTimeMillis() + 10000; !"The owl slept all day.".equals(shownText(main)) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("The owl slept all day.", shownText(main));
    }

    static String shownText(AppActivity activity) {
        TextView text = activity.findViewById(R.id.edit_text);
        // Null while no edit_text view exists, e.g. before the file page is shown.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void missingPageShowsMessageAndStays() throws Exception {
        // Built from the contract with no input; the wait ends once any dialog has been shown.
        Activity activity = submit(contract.createIntent(RuntimeEnvironment.getApplication(), null), "/gone.html", a -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The screen stays open and gives no result, so parseResult yields null.
        assertFalse(activity.isFinishing());
        assertEquals(null, contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
    }

    @Test
    public void fetchedTextKeepsItsLines() throws Exception {
        java.io.InputStream body = new java.io.ByteArrayInputStream("one\ntwo\n".getBytes(StandardCharsets.UTF_8));
        // runBlocking is called from Java with a lambda that takes the scope and the continuation;
        // the reader's output must keep both newlines, the trailing one included.
        assertEquals("one\ntwo\n", kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new app.core.UrlTextReader.StreamReader().invoke(body, 8, continuation)));
    }
}
