/*
 * Checks copy-to-speak end to end under Robolectric: the settings switches, the service's
 * notification, the two clipboard readers and SpeakService speaking the copied text. The
 * provider's enable flag and the boot receiver are checked too. Each step hands the next an intent
 * it reads from Robolectric's records of started services and saved pending intents; the test then
 * builds the matching component itself, because Robolectric starts nothing on its own.
 */
package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.core.SignalHolder;
import eltatro.T2S.R;
import eltatro.T2S.copy2speak.ReadClipboardActivity;
import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;
import eltatro.T2S.copy2speak.service.BootC2SReceiver;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.T2S.tts.service.SpeakService;

/**
 * Copy-to-speak's enable flag (CTS_Enable) in the cross-process preference provider and the boot
 * receiver that restarts the service from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyToSpeakTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Boolean (B) key CTS_Enable in the C2S group.
     */
    private final Uri enable = Uri.parse("content://eltatro.T2S.crosspreference/C2S/B/CTS_Enable");

    private void setEnabled(boolean on) {
        ContentValues values = new ContentValues();
        values.put("value", on);
        app.getContentResolver().update(enable, values, null, null);
    }

    /**
     * As a user does it: the settings switch turns copy-to-speak on and starts the service; a
     * copied text is read through the notification's clipboard reader and spoken.
     */
    @Test
    public void switchInSettingsStartsTheServiceAndACopiedTextIsSpoken() {
        // The consent signal is set to 1 before the settings screen is built.
        SignalHolder.consentState.setValue(1);
        C2SSettingsActivity settings = Robolectric.buildActivity(C2SSettingsActivity.class).setup().get();
        settings.findViewById(R.id.service_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch must start the service with the eltatro.T2S.C2S action.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals("eltatro.T2S.C2S", start.getAction());

        // Built from the same start intent; startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<C2SService> service = Robolectric.buildService(C2SService.class, start).create().startCommand(0, 1);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "copied to speak"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification's tap intent, read from its saved PendingIntent.
        Intent reader = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReadClipboardActivity.class.getName(), reader.getComponent().getClassName());
        // Building the reader activity makes it read the clip and start SpeakService with it.
        Robolectric.buildActivity(ReadClipboardActivity.class, reader).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent speak = shadowOf(app).getNextStartedService();
        assertEquals("copied to speak", speak.getStringExtra(Intent.EXTRA_TEXT));

        Robolectric.buildService(SpeakService.class, speak).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine only speaks once it has been told initialisation succeeded.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // Compared after trimming, so whitespace around the spoken text doesn't matter.
        assertEquals("copied to speak", shadowOf(tts).getLastSpokenText().trim());
    }

    private boolean stored(String key) {
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://eltatro.T2S.crosspreference/C2S/B/" + key), null, null, null, null)) {
            // True when the provider returns a row whose first column is a nonzero short.
            return cursor.moveToFirst() && cursor.getShort(0) != 0;
        }
    }

    /**
     * The extra settings: the floating-icon and compatibility-reader switches show and store
     * their flags; with the compatibility reader on, the notification opens it and it speaks a copy.
     */
    @Test
    public void extraSwitchesStoreTheirFlagsAndTheCompatibilityReaderSpeaksACopy() {
        C2SSettingsActivity settings = Robolectric.buildActivity(C2SSettingsActivity.class).setup().get();
        CompoundButton icon = settings.findViewById(R.id.fsb_switch);
        CompoundButton compat = settings.findViewById(R.id.compat_switch);
        // The defaults are the floating icon on and the compatibility reader off.
        assertTrue(icon.isChecked());
        assertFalse(compat.isChecked());
        // Each click flips its switch, so afterwards the icon is off and the compatibility reader
        // is on.
        icon.performClick();
        compat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored("C2S_FSB"));
        assertTrue(stored("C2S10_COMPAT"));

        // A new service after the flag change; its notification must now open the compatibility
        // reader.
        ServiceController<C2SService> service = Robolectric.buildService(C2SService.class).create();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "read in compatibility mode"));
        Intent reader = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(ReadClipboardActivityCompatibility.class.getName(), reader.getComponent().getClassName());
        Robolectric.buildActivity(ReadClipboardActivityCompatibility.class, reader).setup();
        // Two seconds of looper time are given, so the compatibility reader must start speech
        // within that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("read in compatibility mode", shadowOf(app).getNextStartedService().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void providerStoresAndReturnsTheEnableFlag() {
        // Before any write the provider returns no cursor at all, not an empty one.
        assertNull(app.getContentResolver().query(enable, null, null, null, null));
        setEnabled(true);
        try (Cursor cursor = app.getContentResolver().query(enable, null, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            // A stored true reads back as 1 in the value column.
            assertEquals(1, cursor.getShort(cursor.getColumnIndex("value")));
        }
        // Writing the flag switches the boot receiver with it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootC2SReceiver.class)));
        setEnabled(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootC2SReceiver.class)));
    }

    @Test
    public void bootStartsTheServiceOnlyWhenEnabled() {
        // Called directly while the flag is unset: nothing is started.
        new BootC2SReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        setEnabled(true);
        // After the write enabled the receiver, the broadcast reaches it and it starts the
        // service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals("eltatro.T2S.C2S", started.getAction());
    }
}
