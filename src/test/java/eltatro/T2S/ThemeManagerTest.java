/*
 * Builds a BaseActivity subclass with a fixed theme config and checks the content background and
 * the window's status bar colour against the app-wide ThemeManager. It does this before and after
 * switching the theme mode to DARK. The expected status bar colour is computed by
 * StatusBarColorUpdater from the manager's current state, so the test checks that the colour was
 * applied rather than the formula itself.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.core.BaseActivity;
import app.core.StatusBarColorUpdater;
import app.core.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A themed activity takes its status bar and content colours from the app's ThemeManager, and follows a theme change. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    /**
     * Supplies the ThemeConfig that BaseActivity asks for. The config is kept in a field so the
     * same instance is returned on every call.
     */
    public static class ThemedActivity extends BaseActivity {
        public final ThemeManager.ThemeConfig config = new ThemeManager.ThemeConfig(1, null, 14);

        @Override
        public ThemeManager.ThemeConfig getThemeConfig() {
            return config;
        }
    }

    @Test
    public void themedActivityFollowsTheTheme() {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        ThemeManager theme = ThemeManager.getInstance(activity);
        assertColours(activity, theme, 0xFFFAFAFA);

        // The mode change reaches the activity through posted work, so the main looper is idled
        // before the colours are read again.
        theme.mode.setValue(ThemeManager.ThemeMode.DARK);
        ShadowLooper.idleMainLooper();
        assertColours(activity, theme, 0xFF303030);
    }

    private static void assertColours(ThemedActivity activity, ThemeManager theme, int background) {
        View content = activity.findViewById(android.R.id.content);
        // The background colour may sit on the content view or on one of its ancestors, so the
        // loop climbs parents until it reaches the first ColorDrawable.
        while (!(content.getBackground() instanceof ColorDrawable)) {
            content = (View) content.getParent();
        }
        assertEquals(background, ((ColorDrawable) content.getBackground()).getColor());
        // Opacity and primary colours are read from the manager at assertion time, so the expected
        // value follows the DARK switch as well.
        assertEquals(StatusBarColorUpdater.statusBarColor(theme.opacity.value, theme.primaryColors.get(), background),
                activity.getWindow().getStatusBarColor());
    }
}
