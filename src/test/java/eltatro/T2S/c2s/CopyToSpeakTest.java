package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eltatro.T2S.copy2speak.service.BootC2SReceiver;

/**
 * Copy-to-speak's enable flag (CTS_Enable) in the cross-process preference provider and the boot
 * receiver that restarts the service from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyToSpeakTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri enable = Uri.parse("content://eltatro.T2S.crosspreference/C2S/B/CTS_Enable");

    private void setEnabled(boolean on) {
        ContentValues values = new ContentValues();
        values.put("value", on);
        app.getContentResolver().update(enable, values, null, null);
    }

    @Test
    public void providerStoresAndReturnsTheEnableFlag() {
        assertNull(app.getContentResolver().query(enable, null, null, null, null));
        setEnabled(true);
        try (Cursor cursor = app.getContentResolver().query(enable, null, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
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
        new BootC2SReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        setEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals("eltatro.T2S.C2S", started.getAction());
    }
}
