/*
 * Drives the browser inside AppActivity against a small HTTP server on the loopback interface,
 * playing the web view's side by hand. serve starts a fresh server for each test and fixes base.
 * Each test opens the activity and waits through BrowserPages.await until the view has been asked
 * to load a URL; hostLoads then fetches that URL and replays the page callbacks. pageAnswers and
 * scriptCalls stand in for the page's script by calling the JSBridge object through reflection.
 * pageAnswers answers only after the app has evaluated T2S.getHtml().
 */
package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.speech.tts.TextToSpeech;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import eltatro.T2S.AppActivity;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A page opened in the browser (served on 127.0.0.1) is shown in a tab, recorded in the
 * history and spoken; tabs are added and closed; the reader shows the page's text. The main screen
 * shows the browser page for a link it is sent, or for the browser action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserPageTest {
    /**
     * Bound anew in serve and stopped in stop, so each test gets its own server and port.
     */
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Reset before each test, so the checks on the latest visit and on bookmarks start from
        // BrowserPages' cleared state and not from one left by an earlier test.
        BrowserPages.clearData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            // The history and bookmark checks look for the title Local page; the script's string
            // must not reach speech, which shows that script content is left out.
            byte[] body = ("<html><head><title>Local page</title></head><body>"
                    + "<h1>Reading test</h1><p>The browser reads this sentence aloud.</p>"
                    + "<script>var hidden = 'not read';</script></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // Declares the exact length before any body byte is written, as HttpExchange requires;
            // it matches the bytes written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // A page titled Home, used to check that such a site is not handed the stored bookmarks.
        server.createContext("/home.html", exchange -> {
            byte[] body = "<html><head><title>Home</title></head><body><p>A site's home page.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // getAddress reports the port actually bound, not the 0 that was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * What the host's web view does with a loaded page: it fetches it and reports start, title,
     * progress and finish; it gives back the html.
     */
    private String hostLoads(WebView webView) throws Exception {
        // The URL the app last asked the view to load; it is then fetched for real over HTTP.
        String url = shadowOf(webView).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Replays the client callbacks in this order: start, full progress, finish, then title.
        // The app therefore receives the title only after the load has finished.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // With (?s) the dot also matches newlines, so the whole document is replaced by the text
        // between the tags, e.g. Local page for page.html; a page with no title would pass its
        // whole html as the title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        return html;
    }

    /**
     * What browser.js does when T2S.getHtml() runs in the page: it hands the page to JSBridge.
     */
    private void pageAnswers(WebView webView, String html) throws Exception {
        // Waits until the last evaluated script is exactly T2S.getHtml(), that is, until the app
        // has asked the page for its html.
        BrowserPages.await(() -> shadowOf(webView).getLastEvaluatedJavascript(), "T2S.getHtml()"::equals);
        Object bridge = shadowOf(webView).getJavascriptInterface("JSBridge");
        // receiveHTML is looked up by name with a single String parameter; setAccessible lets the
        // call through even when the bridge's class is not public.
        Method receive = bridge.getClass().getMethod("receiveHTML", String.class);
        receive.setAccessible(true);
        receive.invoke(bridge, html);
    }

    /**
     * What the host's web view does with a JSBridge call in a page's script (a button's onclick):
     * it runs the bridge method of that name that takes as many (string) arguments; a call that
     * fits none does nothing.
     */
    private void scriptCalls(WebView webView, String call) throws Exception {
        // Group 1 is the method name and group 2 the raw argument text, and the trailing semicolon
        // is optional. For example, JSBridge.sslErrorProceed(); gives sslErrorProceed and empty
        // argument text.
        Matcher m = Pattern.compile("JSBridge\\.(\\w+)\\((.*)\\);?").matcher(call);
        // A call in any other shape fails the test, with the call text as the message.
        assertTrue(call, m.matches());
        // Quotes are dropped and the text is split on commas, so 'a', 'b' becomes the two strings
        // a and b; empty text gives no arguments.
        Object[] args = m.group(2).isEmpty() ? new Object[0] : m.group(2).replace("'", "").split(",\\s*");
        Object bridge = shadowOf(webView).getJavascriptInterface("JSBridge");
        // Every public method whose name and parameter count both match is invoked, so overloads
        // with the same count all run; if none match, nothing happens.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(m.group(1)) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
    }

    @Test
    public void pageOpensInATabIsRecordedAndSpoken() throws Exception {
        // setup() takes the activity through create, start and resume with a VIEW intent for the
        // local page, as if a link were sent to the app.
        AppActivity host = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html"))).setup().get();
        // The view may be created and loaded later, so the wait holds until it exists and its last
        // loaded URL is the page.
        WebView webView = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && (base + "/page.html").equals(shadowOf((WebView) v).getLastLoadedUrl()));
        String html = hostLoads(webView);
        TextView address = host.findViewById(R.id.address);
        assertEquals(base + "/page.html", address.getText().toString());

        // The visit is in the history.
        BrowserPages.await(BrowserPages::latestVisit, "Local page"::equals);

        // Play speaks the page's text.
        host.findViewById(R.id.play).performClick();
        // Play makes the app ask the page for its html; pageAnswers waits for that request and
        // answers with the fetched page.
        pageAnswers(webView, html);
        // The TextToSpeech instance may appear later, so the test waits for one before reporting
        // it ready.
        BrowserPages.await(ShadowTextToSpeech::getLastTextToSpeechInstance, t -> t != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // Reports a successful engine start by hand; the spoken text is checked only after this.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // At least two utterances are awaited, the heading and the paragraph. They are joined with
        // spaces so the checks below can search them as one string.
        String spoken = String.join(" ", BrowserPages.await(() -> shadowOf(tts).getSpokenTextList(), l -> l.size() >= 2));
        assertTrue(spoken, spoken.contains("Reading test"));
        assertTrue(spoken, spoken.contains("The browser reads this sentence aloud"));
        assertTrue(spoken, !spoken.contains("not read"));
    }

    @Test
    public void tabsAreAddedAndClosedReaderShowsTheTextPageIsBookmarkedAndReopened() throws Exception {
        String pageUrl = base + "/page.html";
        AppActivity host = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))).setup().get();
        WebView webView = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && pageUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        String html = hostLoads(webView);
        TextView tabs = host.findViewById(R.id.tabs);
        // The tab counter is text; 1 means only the tab opened from the intent exists.
        BrowserPages.await(() -> tabs.getText().toString(), "1"::equals);

        BrowserPages.menu(host, R.id.browser_new_tab);
        BrowserPages.await(() -> tabs.getText().toString(), "2"::equals);
        WebView home = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != webView);
        assertEquals("browser://home", shadowOf(home).getLastLoadedUrl());
        // Closing the current tab brings the count back to 1 and puts the first tab's same WebView
        // object back in place.
        BrowserPages.menu(host, R.id.browser_close_tab);
        BrowserPages.await(() -> tabs.getText().toString(), "1"::equals);
        assertEquals(webView, host.findViewById(R.id.web_view));

        // Reader mode also asks the page for its html, so pageAnswers must answer before the
        // reader text can appear.
        BrowserPages.menu(host, R.id.browser_reader);
        pageAnswers(webView, html);
        TextView reader = host.findViewById(R.id.reader_text);
        BrowserPages.await(() -> reader.getText().toString(), t -> t.contains("The browser reads this sentence aloud."));
        host.findViewById(R.id.reader_close).performClick();

        // Adding a bookmark shows a dialog; clicking its positive button saves the current page,
        // and the wait holds until the dialog is gone.
        BrowserPages.menu(host, R.id.browser_add_bookmark);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The predicate holds at its first check, so this call returns without waiting for any
        // value.
        BrowserPages.await(() -> 0, x -> true);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserPages.await(() -> dialog.isShowing(), showing -> !showing);

        // A fresh bookmark manager must list the bookmark under the page's title; clicking it sets
        // a result whose URL extra is the page's address.
        eltatro.T2S.browser.bookmark.BookmarkManagerActivity bookmarks = Robolectric.buildActivity(eltatro.T2S.browser.bookmark.BookmarkManagerActivity.class).setup().get();
        android.view.View root = bookmarks.getWindow().getDecorView();
        BrowserPages.await(() -> ComposeTree.texts(root), t -> t.contains("Local page"));
        ComposeTree.click(root, "Local page");
        assertEquals(pageUrl, shadowOf(bookmarks).getResultIntent().getStringExtra("URL"));
    }

    @Test
    public void aSiteTitledHomeIsNotGivenTheBookmarks() throws Exception {
        // Stored before the visit, so there is a bookmark whose title could show up in a script
        // sent to the page.
        BrowserPages.bookmark("https://example.org/private", "Private bookmark");
        String pageUrl = base + "/home.html";
        AppActivity host = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))).setup().get();
        WebView webView = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && pageUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        hostLoads(webView);
        BrowserPages.await(BrowserPages::latestVisit, "Home"::equals);
        // Ten rounds with 20 ms sleeps, about 200 ms in all, give any script the app sends time to
        // be evaluated before the check.
        for (int i = 0; i < 10; i++) {
            BrowserPages.await(() -> 0, x -> true);
            Thread.sleep(20);
        }
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Passes if no script was evaluated, or if the last one does not carry the bookmark's
        // title.
        assertTrue(script, script == null || !script.contains("Private bookmark"));
    }

    @Test
    public void addressTypedOpensInATab() throws Exception {
        AppActivity host = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.browser")).setup().get();
        BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && "browser://home".equals(shadowOf((WebView) v).getLastLoadedUrl()));

        // Tapping the address bar starts the address screen for a result; the test builds that
        // screen from the same intent.
        host.findViewById(R.id.address).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        eltatro.T2S.browser.module.address.AddressActivity address = Robolectric.buildActivity(eltatro.T2S.browser.module.address.AddressActivity.class, request).setup().get();
        android.widget.EditText field = address.findViewById(R.id.url_edit_text);
        field.setText("127.0.0.1:" + server.getAddress().getPort() + "/page.html");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        // Waits until the address screen finishes after GO, then hands its result back to the main
        // screen by hand.
        BrowserPages.await(address::isFinishing, f -> f);
        shadowOf(host).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        String pageUrl = base + "/page.html";
        WebView page = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && pageUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        hostLoads(page);
        TextView tabs = host.findViewById(R.id.tabs);
        // The typed address opened in a new tab beside the start page, making 2.
        BrowserPages.await(() -> tabs.getText().toString(), "2"::equals);
        assertEquals(pageUrl, ((TextView) host.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void anUntrustedCertificateIsAcceptedOnlyByTheErrorPagesProceed() throws Exception {
        // The same port over https; the page is never served here, only the certificate error for
        // it is reported.
        String pageUrl = base.replace("http:", "https:") + "/page.html";
        AppActivity host = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))).setup().get();
        WebView webView = BrowserPages.await(() -> host.findViewById(R.id.web_view), v -> v != null
                && pageUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        // The host's web view meets a certificate it does not trust.
        boolean[] proceeded = new boolean[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        };
        // Start is reported first, then an untrusted-certificate error for the same URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, pageUrl, null);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("127.0.0.1", "Local issuer", "", ""), pageUrl));
        // The error page the app shows in response, read as the data of its last
        // loadDataWithBaseURL call.
        String errorPage = shadowOf(webView).getLastLoadDataWithBaseURL().data;

        // A page's script calls the bridge's proceed: the certificate stays refused.
        scriptCalls(webView, "JSBridge.sslErrorProceed();");
        // The predicate holds at once, so the check below runs right after the bridge call
        // returns.
        BrowserPages.await(() -> 0, x -> true);
        // A bare bridge call with no arguments must not reach the handler's proceed.
        assertFalse(proceeded[0]);

        // The user taps the error page's proceed: the certificate is accepted.
        scriptCalls(webView, errorPage.replaceAll("(?s).*<button id=\"proceed\" onclick=\"([^\"]*)\">.*", "$1"));
        // The onclick text of the error page's proceed button, run through scriptCalls, must end
        // in the handler's proceed.
        BrowserPages.await(() -> proceeded[0], p -> p);
    }
}
