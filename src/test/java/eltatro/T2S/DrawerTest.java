/*
 * Builds the main activity and taps each drawer entry in turn. It checks the result through the
 * activity's navigator, through the intents Robolectric records for started activities, and
 * through the settings popup reached from the long-click listener. Each step depends on the state
 * the one before left: the page that is shown, and the queue of started intents.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import app.core.FileViewFragment;
import app.core.PopupAnchor;
import app.core.PopupDragHandler;
import app.core.SettingsPreferences;
import app.core.TypeSpeakFragment;

import eltatro.T2S.file.recent.RecentFileActivity;
import eltatro.T2S.module.about.AboutActivity;
import eltatro.T2S.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Held until AppActivity and the drawer (FileNavFragment) are in the build: the drawer's entries
 * do their jobs on the real main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void drawerEntriesDoTheirJobs() {
        // setup() runs create, start, post-create and resume, then a visible layout, so the drawer
        // views exist.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // Type speak becomes the page and its entry is checked.
        activity.findViewById(R.id.nav_type_speak).performClick();
        // Navigation after a click runs on the main looper; idling lets it finish before the frame
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getNavigator().currentFrame() instanceof TypeSpeakFragment.SavedState);
        assertTrue(((CheckedTextView) activity.findViewById(R.id.nav_type_speak)).isChecked());

        // New file: a file page replaces it.
        activity.findViewById(R.id.nav_file_new).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getNavigator().currentFrame() instanceof FileViewFragment.SavedFragmentState);

        // Recent files and about open their screens.
        activity.findViewById(R.id.nav_file_recent).performClick();
        // getNextStartedActivity removes the oldest recorded intent, so each check sees the intent
        // of the click just before it.
        assertEquals(RecentFileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.nav_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A long press on settings shows the popup; its item opens the settings in compatibility mode.
        View settings = activity.findViewById(R.id.nav_settings);
        settings.performLongClick();
        // The long click only opens the popup; its state field holds the anchor whose menu is used
        // next.
        PopupDragHandler handler = (PopupDragHandler) shadowOf(settings).getOnLongClickListener();
        ((PopupAnchor) handler.state.value).menu.performIdentifierAction(R.id.nav_settings_compat, 0);
        // The compatibility preference is set before the next recorded intent is checked.
        assertTrue(SettingsPreferences.SETTINGS_COMPAT.getValue());
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
    }
}
