/*
 * Drives the theme page as a user would and checks the effect on the main screen. The hub's second
 * entry starts ThemeSettingsActivity. A mode picked from the dialog and a colour picked in the
 * ChromaDialog are written to the "CustomTheme" preferences. Because ThemeManager is a per-process
 * singleton, clearing ThemeManager.instance stands for a restart, so the next activity reads the
 * stored values afresh.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.ThemeManager;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import me.priyesh.chroma.ChromaDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The theme page, opened from the settings hub: the theme chosen and a custom colour picked are
 * kept, and the main screen started afresh shows them; a stored theme out of range follows the
 * system.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePageTest {
    /**
     * Runs before and after each test, so no test sees a ThemeManager built from another test's
     * preferences.
     */
    @Before
    @After
    public void freshProcess() {
        // The app's theme is made once per process.
        ThemeManager.instance = null;
    }

    @Test
    public void hubOpensThePageWhoseThemeAndColourTheMainScreenShowsAfterARestart() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The hub's container holds a list view group, and its second child is the theme entry, as
        // the text check below confirms.
        ViewGroup list = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.settings_container)).getChildAt(0);
        TextView entry = (TextView) list.getChildAt(1);
        assertEquals(hub.getString(R.string.theme), entry.getText().toString());
        entry.performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ThemeSettingsActivity.class.getName(), intent.getComponent().getClassName());
        ThemeSettingsActivity page = Robolectric.buildActivity(ThemeSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) page.findViewById(R.id.theme_entry)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 2 of the mode dialog is stored as "_Theme:BGMode" = 2. After the restart it reads
        // back as ThemeMode.DARK, with background 0xFF303030.
        modes.performItemClick(modes.getAdapter().getView(2, null, modes), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF303030, background(page));

        page.findViewById(R.id.shape_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChromaDialog picker = (ChromaDialog) page.getSupportFragmentManager().findFragmentByTag("ChromaDialog");
        // The three channels are set to 0x20, 0x80 and 0x40. With full alpha they combine to
        // 0xFF208040, which the positive button stores under "_Theme:CA".
        picker.channels[0].setProgress(0x20);
        picker.channels[1].setProgress(0x80);
        picker.channels[2].setProgress(0x40);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, prefs().getInt("_Theme:BGMode", -1));
        assertEquals(0xFF208040, prefs().getInt("_Theme:CA", 0));
        // Clearing the singleton here makes AppActivity build the theme from preferences rather
        // than reuse the page's instance.
        freshProcess();
        AppActivity main = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeManager theme = ThemeManager.getInstance(main);
        assertEquals(ThemeManager.ThemeMode.DARK, theme.mode.getValue());
        assertEquals(0xFF208040, theme.secondarySource.get());
        assertEquals(0xFF303030, background(main));
    }

    @Test
    public void aStoredThemeOutOfRangeFollowsTheSystem() {
        // Mode 9 is outside the known modes, so ThemeManager falls back to FOLLOW_SYSTEM. Under
        // the test's default system setting, that paints background 0xFFFAFAFA.
        prefs().edit().putInt("_Theme:BG", -1).putInt("_Theme:BGMode", 9).apply();
        ThemeSettingsActivity page = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeManager.ThemeMode.FOLLOW_SYSTEM, ThemeManager.getInstance(page).mode.getValue());
        assertEquals(0xFFFAFAFA, background(page));
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CustomTheme", Context.MODE_PRIVATE);
    }

    /** The window's background colour, painted by the app's theme. */
    private static int background(android.app.Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Walks up from the content view until a view's background is a ColorDrawable. The loop
        // assumes some ancestor has one.
        while (!(content.getBackground() instanceof ColorDrawable)) {
            content = (View) content.getParent();
        }
        return ((ColorDrawable) content.getBackground()).getColor();
    }
}
