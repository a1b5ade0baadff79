/*
 * Records two visits with different third arguments, opens the browser, and opens the history
 * screen from its menu. In the screen's Compose tree, the test waits for the entries, checks that
 * the second visit is listed above the first and that the first visit's URL is shown, and clicks
 * the first visit. The URL the browser then opens must be that page's.
 */
package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import eltatro.T2S.AppActivity;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;
import eltatro.T2S.browser.history.BrowserHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The history screen, opened from the browser's menu, lists the visited pages, newest first,
 * and the one picked opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserHistoryTest {
    @Before
    public void clear() throws Exception {
        // Stored browser data is wiped first, so the list holds only the two visits recorded here.
        BrowserPages.clearData();
    }

    @Test
    public void historyListsVisitsAndReopensOneInTheBrowser() throws Exception {
        BrowserPages.visit("http://127.0.0.1:1/first.html", "First page", 1000);
        // The second visit gets the larger value, 2000 against 1000, so newest-first order puts it
        // at the top.
        BrowserPages.visit("http://127.0.0.1:1/second.html", "Second page", 2000);
        AppActivity host = BrowserPages.browser();
        String opened = BrowserPages.pickFromMenu(host, R.id.browser_history, BrowserHistoryActivity.class, root -> {
            List<String> texts;
            try {
                // The wait ends once the first visit's title appears, and the returned texts are
                // then checked for order.
                texts = BrowserPages.await(() -> ComposeTree.texts(root), t -> t.contains("First page"));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // A smaller index means higher in the list, so "Second page" must come before "First
            // page".
            assertTrue(texts.indexOf("Second page") < texts.indexOf("First page"));
            assertTrue(texts.contains("http://127.0.0.1:1/first.html"));
            ComposeTree.click(root, "First page");
        });
        assertEquals("http://127.0.0.1:1/first.html", opened);
    }
}
