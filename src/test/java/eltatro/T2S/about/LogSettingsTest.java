package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;

import app.core.LogManager;
import app.core.LoggerSettingsFragment;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;

/**
 * J28: the log settings page turns the debug log on and exports the log into the document the
 * picker returns. Held until the graph (the fragment component that injects LogManager) and the
 * settings page host SettingSubActivity are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class LogSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchTurnsTheLogOnAndExportWritesThePickedDocument() throws Exception {
        new LogManager().clear();
        Activity activity = Robolectric.buildActivity(SettingSubActivity.class,
                new Intent(app, SettingSubActivity.class).putExtra("TITLE", R.string.logger).putExtra("FragClz", LoggerSettingsFragment.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.logger_enable).performClick();
        LogManager logManager = new LogManager();
        assertTrue(logManager.enabled.getValue());

        logManager.lazyLogger.getValue().log(Level.WARNING, "Recorded for export", new IllegalStateException("x"));
        activity.findViewById(R.id.logger_export).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("T2S.log", picker.getStringExtra(Intent.EXTRA_TITLE));
        File target = new File(app.getCacheDir(), "exported.log");
        target.createNewFile();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new String(Files.readAllBytes(LogManager.getLogFile().toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
