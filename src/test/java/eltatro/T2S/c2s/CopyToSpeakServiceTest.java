/*
 * Starts the copy-to-speak service and its two tile services under Robolectric and checks what
 * they start, show or store. Flags are written and read through the app's cross-preference content
 * provider; some tests lower Build.VERSION.SDK_INT, and restoreSdk puts it back after each test so
 * the change doesn't leak into the next.
 */
package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.service.quicksettings.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.ReadClipboardActivity;
import eltatro.T2S.copy2speak.qstile.C2SSwitchTileService;
import eltatro.T2S.copy2speak.qstile.SpeakClipboardTileService;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;

/**
 * The copy-to-speak service, its notification actions and the two quick-settings tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyToSpeakServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The SDK level when the test was built, kept so it can be restored.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    /** Below Android 13 the service's action receiver is guarded by this permission, which the app holds. */
    private void beforeAndroid10() {
        // Overwrites the static SDK_INT for the rest of the test; restoreSdk puts it back
        // afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        shadowOf(app).grantPermissions("eltatro.T2S.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private void set(String type, String key, Object value) {
        ContentValues values = new ContentValues();
        if (value instanceof Boolean) {
            values.put("value", (Boolean) value);
        } else {
            values.put("value", (Integer) value);
        }
        app.getContentResolver().update(Uri.parse("content://eltatro.T2S.crosspreference/C2S/" + type + "/" + key), values, null, null);
    }

    private boolean enabled() {
        try (android.database.Cursor cursor = app.getContentResolver().query(Uri.parse("content://eltatro.T2S.crosspreference/C2S/B/CTS_Enable"), null, null, null, null)) {
            // False when the provider returns no cursor or no row; any nonzero short counts as on.
            return cursor != null && cursor.moveToFirst() && cursor.getShort(0) != 0;
        }
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
        // Idles the main looper so the listeners there see the new clip.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceShowsItsNotificationAndStopsFromItsOffAction() {
        set("B", "CTS_Enable", true);
        // Only create() runs; the foreground notification must come from it once the looper has
        // been idled.
        ServiceController<C2SService> controller = Robolectric.buildService(C2SService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.c2s), notification.extras.getString(Notification.EXTRA_TITLE));
        // From Android 10 a tap on the notification opens the clipboard reader.
        assertEquals(ReadClipboardActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The OFF broadcast is limited to this package; it must stop the service and clear the
        // enable flag.
        app.sendBroadcast(new Intent("eltatro.T2S.C2S.OFF").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(enabled());
        controller.destroy();
    }

    @Test
    public void beforeAndroid10CopiedTextsAreSpokenDirectly() {
        // The service is created at SDK 28 with these flags, and each copy must start SpeakService
        // at once.
        beforeAndroid10();
        set("B", "CTS_TEXT", true);
        set("I", "C2S_mode", 1);
        ServiceController<C2SService> controller = Robolectric.buildService(C2SService.class).create();
        copy("first copied text");
        copy("second copied text");
        // Started services are dequeued in order, so the first copy comes back first.
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals("eltatro.T2S.SpeakService", first.getAction());
        assertEquals("first copied text", first.getStringExtra(Intent.EXTRA_TEXT));
        // The TAG extra marks speech started directly from a copy.
        assertEquals("C2S_Direct", first.getStringExtra("TAG"));
        assertEquals("second copied text", second.getStringExtra(Intent.EXTRA_TEXT));
        controller.destroy();
    }

    @Test
    public void switchTileNeedsTheOverlayPermissionThenTurnsCopyToSpeakOn() {
        ServiceController<C2SSwitchTileService> tile = Robolectric.buildService(C2SSwitchTileService.class).create();
        // Without overlay permission the tile opens the copy-to-speak settings and leaves the flag
        // off.
        ShadowSettings.setCanDrawOverlays(false);
        tile.get().onClick();
        assertEquals(C2SSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(enabled());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission, the same click turns the flag on and starts the service.
        tile.get().onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(enabled());
        assertEquals("eltatro.T2S.C2S", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void clipboardTileSpeaksTheClipboard() {
        ServiceController<SpeakClipboardTileService> tile = Robolectric.buildService(SpeakClipboardTileService.class).create();
        // Surrounding spaces are trimmed: '  in the clipboard ' is spoken as 'in the clipboard'.
        copy("  in the clipboard ");
        tile.get().onClick();
        Intent speak = shadowOf(app).getNextStartedService();
        assertEquals("in the clipboard", speak.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("CR", speak.getStringExtra("TAG"));

        // Blanks trim to nothing, so no service starts and a toast says the clipboard is empty.
        copy("   ");
        tile.get().onClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.clipboard_is_empty), ShadowToast.getTextOfLatestToast());
    }
}
