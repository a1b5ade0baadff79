/*
 * Builds LoadFileDialogVM directly from a SavedStateHandle and the app graph's DataSource, then
 * runs the main looper until one of its two LiveData outputs is set. A "FileURI" argument that
 * points at a text file in the cache must fill loadResults with the document and leave pathResults
 * empty. A "FileId" argument must do the reverse, carrying the id and a FileOpenException. Both
 * tests share idleWhile, which limits the wait so a model that never posts fails on the assertions
 * instead of hanging.
 */
package eltatro.T2S.file.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.core.ApplicationComponent;
import app.core.DataSource;
import eltatro.T2S.App;
import org.robolectric.shadows.ShadowLooper;
import app.core.FileOpenException;
import app.core.LoadResult;
import app.core.TextDocument;

/**
 * From another page: the load dialog's model (SpeakFileFragment's) opens the file its
 * arguments name, and a record that is not there comes back as a failure for the failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadFileDialogTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The app's document source (its graph's singleton). */
    DataSource dataSource() {
        // Reaches the DataSource through the application's generated component, so the model reads
        // from the same source as the running app.
        return ((ApplicationComponent) ((App) app).generatedComponent()).dataSource.get();
    }

    /**
     * Runs the main looper while busy holds, for at most 20 seconds (end is 20000 ms past the
     * start), sleeping 5 ms between passes so background work can post. The last idle flushes
     * anything posted between the final check and the exit.
     */
    static void idleWhile(java.util.function.BooleanSupplier busy) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (busy.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fileOfTheArgumentsLoads() throws Exception {
        // A file:// uri is read only with the storage permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File txt = new File(app.getCacheDir(), "dialog.txt");
        Files.write(txt.toPath(), "Read me aloud.".getBytes(StandardCharsets.UTF_8));
        LoadFileDialogVM vm = new LoadFileDialogVM(new SavedStateHandle(Map.of("FileURI", Uri.fromFile(txt))),
                dataSource());
        // Either output ends the wait, so a failure posted to pathResults stops the loop just as a
        // loaded document does.
        idleWhile(() -> vm.loadResults.getValue() == null && vm.pathResults.getValue() == null);
        assertNull(vm.pathResults.getValue());
        // take() unwraps the event; the display text must match the bytes written above, decoded
        // as UTF-8.
        TextDocument doc = (TextDocument) vm.loadResults.getValue().take();
        assertEquals("Read me aloud.", doc.getDisplayText().toString());
    }

    @Test
    public void missingRecordIsReportedAsFailure() throws Exception {
        // No record is written first, so the data source has nothing under id 4242 and the load
        // must fail.
        LoadFileDialogVM vm = new LoadFileDialogVM(new SavedStateHandle(Map.of("FileId", 4242L)),
                dataSource());
        idleWhile(() -> vm.loadResults.getValue() == null && vm.pathResults.getValue() == null);
        assertNull(vm.loadResults.getValue());
        LoadResult failure = vm.pathResults.getValue().take();
        assertEquals(4242L, failure.id);
        assertTrue(failure.cause instanceof FileOpenException);
    }
}
