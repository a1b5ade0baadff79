/*
 * Checks the settings hub built by SettingsBaseActivity through its rows. The rows sit in the list
 * that is the first child of settings_container, in menu order, so they are found by index. Each
 * click is read back as the next started intent. Fragment pages go to SettingSubActivity with the
 * fragment class in the FragClz extra and the title in TITLE. The compatibility choice and the
 * notification page's switch are checked in the Settings2 shared preferences.
 */
package eltatro.T2S.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.core.ConsentHelper;
import app.core.ConsentRegion;
import app.core.SettingsItem;
import app.core.SettingsPreferences;
import app.core.LoggerSettingsFragment;
import app.core.NotificationSettingsFragment;
import app.core.TtsSettingsFragment;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.T2S.settings.CompatibilitySettingsActivity;
import eltatro.T2S.settings.SettingsActivity;
import eltatro.T2S.settings.SettingsActivityCompat;
import eltatro.T2S.settings.SettingsActivityNoHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings hub lists its entries, opens an entry's page, and follows the stored compatibility
 * choice to its compatibility copy; the no-history launcher opens the chosen hub.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    @Test
    public void hubListsEntriesOpensPagesAndFollowsTheCompatChoice() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first child of the container is the list that onCreate adds; its rows follow the
        // menu's items.
        ViewGroup list = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.settings_container)).getChildAt(0);
        // The TTS settings come first; their page is a fragment, opened in a settings sub-screen.
        TextView tts = (TextView) list.getChildAt(0);
        // Index 0 is the TTS entry, titled with the engine string.
        assertEquals(hub.getString(R.string.tts_settings_engine), tts.getText().toString());
        tts.performClick();
        // getNextStartedActivity returns started intents in order, so each click's intent is read
        // right after the click.
        Intent ttsPage = shadowOf(hub).getNextStartedActivity();
        assertEquals(SettingSubActivity.class.getName(), ttsPage.getComponent().getClassName());
        assertEquals(TtsSettingsFragment.class, ttsPage.getSerializableExtra("FragClz"));
        // Index 2 is the copy-to-speak entry, whose page is its own activity; index 3 below is the
        // floating control.
        TextView c2s = (TextView) list.getChildAt(2);
        assertEquals(hub.getString(R.string.c2s), c2s.getText().toString());

        c2s.performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(C2SSettingsActivity.class.getName(), page.getComponent().getClassName());
        TextView floating = (TextView) list.getChildAt(3);
        assertEquals(hub.getString(R.string.floating_control), floating.getText().toString());
        floating.performClick();
        assertEquals(FloatingControlSettingsActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The choice is stored; the next hub started forwards to the compatibility copy.
        SettingsPreferences.SETTINGS_COMPAT.setValue(Boolean.TRUE);
        // Written to the Settings2 preferences under settings_compat; with false as the default,
        // this passes only if the value was stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Settings2", Context.MODE_PRIVATE)
                .getBoolean("settings_compat", false));
        // With the choice set, a new hub finishes during setup and starts the compatibility copy
        // instead.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(SettingsActivityCompat.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noHistoryLauncherOpensTheChosenHubWithoutHistory() {
        // Set to false so the launcher forwards to the regular hub.
        SettingsPreferences.SETTINGS_COMPAT.setValue(Boolean.FALSE);
        SettingsActivityNoHistory launcher = Robolectric.buildActivity(SettingsActivityNoHistory.class).setup().get();
        // The launcher finishes at once after forwarding an intent with the settings action.
        assertTrue(launcher.isFinishing());
        Intent forwarded = shadowOf(launcher).getNextStartedActivity();
        assertEquals("eltatro.T2S.action.settings", forwarded.getAction());
        // No main screen runs, so the hub is opened without history.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, forwarded.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The action resolves through the package manager to the regular hub.
        assertEquals(SettingsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(forwarded, 0).activityInfo.name);
    }

    @Test
    public void compatibilityEntryOpensItsListWhoseEntriesOpenTheirPages() {
        // Stored as false so this hub shows its own list instead of forwarding.
        SettingsPreferences.SETTINGS_COMPAT.setValue(Boolean.FALSE);
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.settings_container)).getChildAt(0);
        // Index 5 is the compatibility entry, which opens its own activity.
        TextView compat = (TextView) list.getChildAt(5);
        assertEquals(hub.getString(R.string.compatibility_settings), compat.getText().toString());
        compat.performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(CompatibilitySettingsActivity.class.getName(), page.getComponent().getClassName());

        // Built from the intent the click started; idling the looper lets posted work run before
        // the rows are read.
        CompatibilitySettingsActivity compatPage = Robolectric.buildActivity(CompatibilitySettingsActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup entries = (ViewGroup) ((ViewGroup) compatPage.findViewById(R.id.settings_container)).getChildAt(0);
        // The notification page's switch is stored and shows again on the page opened anew.
        TextView notification = (TextView) entries.getChildAt(0);
        assertEquals(compatPage.getString(R.string.notification), notification.getText().toString());
        // The notification entry's page is a fragment, opened in a sub-screen.
        notification.performClick();
        Intent notificationPage = shadowOf(compatPage).getNextStartedActivity();
        assertEquals(NotificationSettingsFragment.class, notificationPage.getSerializableExtra("FragClz"));
        SettingSubActivity first = Robolectric.buildActivity(SettingSubActivity.class, notificationPage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) first.findViewById(R.id.notification_compat)).performClick();
        // After the switch is clicked and the looper idles, notification_compat reads true in
        // Settings2.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Settings2", Context.MODE_PRIVATE)
                .getBoolean("notification_compat", false));
        // A second sub-screen built from the same intent reads the stored value, so its switch
        // starts checked.
        SettingSubActivity again = Robolectric.buildActivity(SettingSubActivity.class, notificationPage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) again.findViewById(R.id.notification_compat)).isChecked());

        TextView logger = (TextView) entries.getChildAt(1);
        assertEquals(compatPage.getString(R.string.logger), logger.getText().toString());
        logger.performClick();
        Intent sub = shadowOf(compatPage).getNextStartedActivity();
        assertEquals(SettingSubActivity.class.getName(), sub.getComponent().getClassName());
        // The title extra is the entry's title resource, the same value openPage passes as
        // item.titleRes.
        assertEquals(R.string.logger, sub.getIntExtra("TITLE", 0));
        assertEquals(LoggerSettingsFragment.class, sub.getSerializableExtra("FragClz"));
    }

    @Test
    public void aClosedHubsMenuNoLongerFollowsTheConsentRegion() {
        SettingsPreferences.SETTINGS_COMPAT.setValue(Boolean.FALSE);
        // Item 4 is the ads entry; it is taken before the hub is paused, stopped and destroyed.
        ActivityController<SettingsActivity> closed = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsItem closedAds = closed.get().menu.items.get(4);
        closed.pause().stop().destroy();
        // A hub opened afterwards follows the region: setting IN_EEA turns its ads entry to
        // ENABLED.
        SettingsActivity open = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ConsentHelper.statusState.setValue(ConsentRegion.IN_EEA);
        // The open hub shows the ads entry; the closed hub's menu is let go and stays as it was.
        assertEquals(SettingsItem.ItemVisibility.ENABLED, open.menu.items.get(4).visibility.getValue());
        // The destroyed hub's item keeps DISABLE, so its visibility no longer follows the region.
        assertEquals(SettingsItem.ItemVisibility.DISABLE, closedAds.visibility.getValue());
    }
}
