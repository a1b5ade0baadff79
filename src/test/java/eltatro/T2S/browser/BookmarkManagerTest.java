package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J11: the bookmark manager lists the stored bookmarks and reopens the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkManagerTest {
    @Before
    public void clear() throws Exception {
        BrowserPages.clearData();
    }

    @Test
    public void bookmarkIsListedAndReopened() throws Exception {
        BrowserPages.bookmark("http://127.0.0.1:1/kept.html", "Kept page");

        BookmarkManagerActivity activity = Robolectric.buildActivity(BookmarkManagerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        BrowserPages.await(() -> ComposeTree.texts(root), t -> t.contains("Kept page"));
        assertTrue(ComposeTree.texts(root).contains("http://127.0.0.1:1/kept.html"));

        ComposeTree.click(root, "Kept page");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1:1/kept.html", shadowOf(activity).getResultIntent().getStringExtra("URL"));
    }
}
