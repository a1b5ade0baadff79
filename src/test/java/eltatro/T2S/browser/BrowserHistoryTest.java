package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import eltatro.T2S.browser.history.BrowserHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J12: the history screen lists the visited pages, newest first, and reopens the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserHistoryTest {
    @Before
    public void clear() throws Exception {
        BrowserPages.clearData();
    }

    @Test
    public void historyListsVisitsAndReopensOne() throws Exception {
        BrowserPages.visit("http://127.0.0.1:1/first.html", "First page", 1000);
        BrowserPages.visit("http://127.0.0.1:1/second.html", "Second page", 2000);

        BrowserHistoryActivity activity = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = BrowserPages.await(() -> ComposeTree.texts(root), t -> t.contains("First page"));
        assertTrue(texts.indexOf("Second page") < texts.indexOf("First page"));
        assertTrue(texts.contains("http://127.0.0.1:1/first.html"));

        ComposeTree.click(root, "First page");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1:1/first.html", shadowOf(activity).getResultIntent().getStringExtra("URL"));
    }
}
