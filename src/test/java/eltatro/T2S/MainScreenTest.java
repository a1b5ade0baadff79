/*
 * Starts the main activity with different intents and reads the page the navigator shows. An
 * explicit action or shared text picks the page, and that choice is stored as the last module; a
 * plain launcher start reopens the stored module. The checks rely on starts running in order
 * against the same ModuleSettings preferences.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.core.BrowserFragment2;
import app.core.FileViewFragment;
import app.core.ModuleSettings;
import app.core.TypeSpeakFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen picks its page from the intent, else from the last module.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static AppActivity start(Intent intent) {
        // Each call builds a new activity; setup() runs it through resume.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // Lets the page choice posted during start-up finish before the caller reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int lastModule() {
        // Default -1, so a module that was never written cannot pass for a stored 0.
        return ModuleSettings.instance.preferences.getInt("LastModule", -1);
    }

    @Test
    public void launcherReopensTheLastModule() {
        // The first launcher start expects a file page; after setModule(2) the next start expects
        // type speak, so the page follows the stored module.
        assertTrue(start(new Intent(Intent.ACTION_MAIN)).getNavigator().currentFrame() instanceof FileViewFragment.SavedFragmentState);
        ModuleSettings.instance.setModule(2);
        assertTrue(start(new Intent(Intent.ACTION_MAIN)).getNavigator().currentFrame() instanceof TypeSpeakFragment.SavedState);
    }

    @Test
    public void intentsChooseThePage() {
        assertTrue(start(new Intent("eltatro.T2S.action.browser")).getNavigator().currentFrame() instanceof BrowserFragment2.BrowserFragmentState);
        // The browser action stores module 1, and type speak stores module 2.
        assertEquals(1, lastModule());
        assertTrue(start(new Intent("eltatro.T2S.action.type_speak")).getNavigator().currentFrame() instanceof TypeSpeakFragment.SavedState);
        assertEquals(2, lastModule());
        // Shared text containing a link opens the browser.
        Intent link = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see https://127.0.0.1/page");
        assertTrue(start(link).getNavigator().currentFrame() instanceof BrowserFragment2.BrowserFragmentState);
        // Shared text without a link opens a file page to read it.
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A plain text to read aloud, with no link in it at all.");
        assertTrue(start(text).getNavigator().currentFrame() instanceof FileViewFragment.SavedFragmentState);
    }
}
