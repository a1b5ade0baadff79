/*
 * Launches the help screen with a page URL as intent data and a title extra, and checks the title
 * and the URL the WebView loads. It then reports a load error to the WebView's client directly and
 * inspects the HTML that the screen loads instead. That offline page must carry the same title,
 * the load-failed string, and a link to the original URL wrapping a button, which reloads the page
 * when tapped.
 */
package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import eltatro.T2S.R;
import eltatro.T2S.module.help.HelpWebActivity;

/**
 * The help screen loads the page its intent names under the given title, and when the load
 * fails it shows its offline page with a button that reloads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsThePageAndItsOfflinePageWhenLoadingFails() {
        // A page on this machine where nothing listens.
        String url = "http://127.0.0.1:9/help/c2s.html";
        // The intent's data Uri names the page, and EXTRA_TITLE becomes the activity title.
        HelpWebActivity help = Robolectric.buildActivity(HelpWebActivity.class, new Intent(app, HelpWebActivity.class)
                .setData(Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, "Copy to speak")).setup().get();
        WebView webView = help.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("Copy to speak", help.getTitle().toString());
        // ShadowWebView records loads instead of fetching them, so this only checks which URL was
        // requested.
        assertEquals(url, shadow.getLastLoadedUrl());

        // The WebView reports the failed load to the screen's client.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", url);
        // Idling lets any posted reaction to the error run before the last loadDataWithBaseURL
        // call is read.
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadow.getLastLoadDataWithBaseURL().data;
        assertEquals("text/html", shadow.getLastLoadDataWithBaseURL().mimeType);
        assertTrue(page, page.contains("<title>Copy to speak</title>"));
        assertTrue(page, page.contains(app.getString(R.string.load_failed)));
        // The link reuses the exact original URL, so tapping the button requests the same page
        // again.
        assertTrue(page, page.contains("<a href=\"" + url + "\"><button"));
    }
}
