/*
 * Stores one bookmark, opens the browser, and opens the bookmarks screen from its menu through the
 * BrowserPages helpers. In the screen's Compose tree, the test waits for the bookmark's title,
 * checks that its URL is shown, and clicks the title. The URL the browser then opens must be the
 * bookmarked one.
 */
package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import eltatro.T2S.AppActivity;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;
import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bookmarks screen, opened from the browser's menu, lists the stored bookmarks and the
 * one picked opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkManagerTest {
    /**
     * Stored browser data is wiped before each test, so the list holds only the bookmark added
     * here.
     */
    @Before
    public void clear() throws Exception {
        BrowserPages.clearData();
    }

    @Test
    public void bookmarkIsListedAndReopenedInTheBrowser() throws Exception {
        BrowserPages.bookmark("http://127.0.0.1:1/kept.html", "Kept page");
        AppActivity host = BrowserPages.browser();
        // The lambda runs against the opened screen's root. pickFromMenu returns the URL the
        // browser opens after the pick.
        String opened = BrowserPages.pickFromMenu(host, R.id.browser_bookmarks, BookmarkManagerActivity.class, root -> {
            try {
                // await polls until the Compose texts include the title. Its InterruptedException
                // is wrapped because the lambda cannot throw checked exceptions.
                BrowserPages.await(() -> ComposeTree.texts(root), t -> t.contains("Kept page"));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertTrue(ComposeTree.texts(root).contains("http://127.0.0.1:1/kept.html"));
            ComposeTree.click(root, "Kept page");
        });
        assertEquals("http://127.0.0.1:1/kept.html", opened);
    }
}
