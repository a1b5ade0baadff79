/*
 * Opens the logger settings page through SettingSubActivity, as the compatibility settings do, and
 * drives it by clicking its views. The enable switch must persist the setting, which a fresh
 * LogManager then reads. The view button must start the log viewer, whose text is polled until the
 * logged record appears. The export button starts a document picker for result. That result is fed
 * back with a file Uri, and the exported bytes must equal the log file's.
 */
package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.view.ViewGroup;
import android.widget.TextView;
import eltatro.T2S.debug.logger.ViewLogActivity;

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
 * The log settings page (as the compatibility settings open it) turns the debug log on, its
 * viewer shows what the app logged, and export writes the log into the document the picker returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LogSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchTurnsTheLogOnAndExportWritesThePickedDocument() throws Exception {
        // Clearing first starts the test with no log file left from earlier runs.
        new LogManager().clear();
        // SettingSubActivity receives a title string resource and the fragment class to host as
        // extras.
        Activity activity = Robolectric.buildActivity(SettingSubActivity.class,
                new Intent(app, SettingSubActivity.class).putExtra("TITLE", R.string.logger).putExtra("FragClz", LoggerSettingsFragment.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.logger_enable).performClick();
        // A new LogManager reads the stored setting, which shows the click persisted it rather
        // than only changing the page's instance.
        LogManager logManager = new LogManager();
        assertTrue(logManager.enabled.getValue());

        logManager.lazyLogger.getValue().log(Level.WARNING, "Recorded for export", new IllegalStateException("x"));
        // The page's view button opens the log viewer, which shows what was logged.
        activity.findViewById(R.id.logger_view).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        Activity viewer = Robolectric.buildActivity(ViewLogActivity.class, view).setup().get();
        long end = System.currentTimeMillis() + 5000;
        String shown = "";
        // The viewer's text arrives asynchronously. The loop idles the looper without sleeping
        // until the record appears or 5 s pass. It reads the content container's first child as
        // the TextView.
        while (!shown.contains("Recorded for export") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ((TextView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        }
        assertTrue(shown, shown.contains("Recorded for export"));

        activity.findViewById(R.id.logger_export).performClick();
        // The picker is started for a result, and its EXTRA_TITLE is the file name suggested to
        // the user.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("T2S.log", picker.getStringExtra(Intent.EXTRA_TITLE));
        File target = new File(app.getCacheDir(), "exported.log");
        // The target file is created empty before the result is delivered, standing in for the
        // document the picker would create.
        target.createNewFile();
        // Delivering RESULT_OK with a file Uri imitates the user picking that document. The export
        // runs afterwards, on the idled looper.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new String(Files.readAllBytes(LogManager.getLogFile().toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
