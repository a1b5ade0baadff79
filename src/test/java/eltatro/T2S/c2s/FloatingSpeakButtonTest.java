/*
 * Checks under Robolectric that a copy brings up the floating speak button as a window overlay,
 * and that tapping it sends the copied text to the speak service. If overlays are not allowed,
 * only a toast appears. Each test starts the button service with an intent and idles the main
 * looper so posted work runs. It then reads the overlay views from the shadow window manager and
 * the started services the application recorded. One test overrides Build.VERSION.SDK_INT, so
 * restoreSdk writes the captured value back after every test.
 */
package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.fsb.FSBService;
import eltatro.T2S.copy2speak.service.C2SService;

/**
 * The floating speak button that a copy brings up (FSBService).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingSpeakButtonTest {
    /**
     * Robolectric's application for this test; its shadow records the services started, the
     * permissions granted and the activities launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before any test overrides it, so restoreSdk always has
     * the real value to put back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    /**
     * Builds the button service from an intent that carries its action, explicit class and the
     * text as EXTRA_TEXT. It runs onCreate and one onStartCommand with flags 0 and start id 1. It
     * then idles the main looper, so anything the service posted has run before the caller checks
     * the overlays or toasts.
     */
    private ServiceController<FSBService> start(String text) {
        Intent intent = new Intent("eltatro.T2S.FSB").setClass(app, FSBService.class).putExtra(Intent.EXTRA_TEXT, text);
        ServiceController<FSBService> controller = Robolectric.buildService(FSBService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The shadow window manager lists every view added and not yet removed, so an empty list means
     * no overlay is showing.
     */
    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /**
     * Sends a down and an up at the same point (10, 10), 10 ms apart, through dispatchTouchEvent,
     * so the view's own touch handling sees a whole tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field set by reflection and Robolectric keeps it across tests in the
        // same JVM, so without this the next test would still see 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Before Android 10 the copy-to-speak service sees a copy and brings up the button. */
    @Test
    public void buttonAppearsAfterACopyAndSpeaksTheCopiedTextOnTap() {
        // 28 is Android 9, below the Android 10 bound the test's comment gives for the copy-driven
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        shadowOf(app).grantPermissions("eltatro.T2S.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
        ContentValues on = new ContentValues();
        on.put("value", true);
        // Stores true for this preference through the app's preference provider before the copy
        // service is created, so the service sees the setting switched on.
        app.getContentResolver().update(Uri.parse("content://eltatro.T2S.crosspreference/C2S/B/CTS_TEXT"), on, null, null);
        // Only create() runs; from here on the clipboard change alone must lead to the button
        // service being started.
        ServiceController<C2SService> c2s = Robolectric.buildService(C2SService.class).create();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "text from the clipboard"));
        // Idling lets the clipboard listener run and record its start request before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent fsb = shadowOf(app).getNextStartedService();
        assertEquals(FSBService.class.getName(), fsb.getComponent().getClassName());

        // Overlays are allowed only now, after the copy, so the button service started next can
        // add its view.
        ShadowSettings.setCanDrawOverlays(true);
        // Reuses the exact intent the copy service produced, so the text reaches the button in the
        // form that service sent.
        Robolectric.buildService(FSBService.class, fsb).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = overlays();
        assertEquals(1, views.size());
        View button = views.get(0).findViewById(R.id.FSB);
        assertNotNull(button);
        tap(button);
        Intent speak = shadowOf(app).getNextStartedService();
        assertEquals("eltatro.T2S.SpeakService", speak.getAction());
        assertEquals("text from the clipboard", speak.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("C2S", speak.getStringExtra("TAG"));
        // Speaking hides the button.
        assertTrue(overlays().isEmpty());
        // Destroys the copy service so its clipboard listening ends with this test.
        c2s.destroy();
    }

    @Test
    public void withoutTheOverlayPermissionOnlyAToastIsShown() {
        // With overlays refused, the service must add no view, show the permission toast and start
        // no other service.
        ShadowSettings.setCanDrawOverlays(false);
        start("text from the clipboard");
        assertTrue(overlays().isEmpty());
        assertEquals(app.getString(R.string.c2s_err_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
