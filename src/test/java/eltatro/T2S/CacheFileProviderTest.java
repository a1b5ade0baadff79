/*
 * Each test lays out files under the provider's "cache_manager" cache folder, then starts the
 * provider through the content resolver and waits for the cleanup job that CacheManager exposes.
 * Only then does it check which files survived or open a file through a FileProvider URI. The
 * order matters: files written after startProvider are not seen by that cleanup.
 */
package eltatro.T2S;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.core.CacheManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's cache provider (eltatro.T2S.cache_manager): its start-up cleanup and the files it hands out. */
@RunWith(RobolectricTestRunner.class)
public class CacheFileProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The provider's root: the first path segment below it is the cache name that the cleanup and
     * the URIs use.
     */
    private final File root = new File(app.getCacheDir(), "cache_manager");

    /**
     * Creates the parent folders, writes three bytes and backdates the file, so its age is under
     * the test's control.
     */
    private static File write(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    /** Starts the provider and waits for the cleanup it starts. */
    private void startProvider() throws Exception {
        // Any resolver call on the authority reaches the provider; the type it answers is ignored.
        app.getContentResolver().getType(Uri.parse("content://eltatro.T2S.cache_manager/cache/none"));
        Job job = CacheManager.INSTANCE.getCleanup().getJob();
        // Polls every 10 ms for at most 500 rounds, about 5 s, then asserts completion, so a hung
        // cleanup fails the test instead of blocking it.
        for (int i = 0; i < 500 && !job.isCompleted(); i++) Thread.sleep(10);
        assertTrue(job.isCompleted());
    }

    @Test
    public void cleanupKeepsDeclaredCachesOnly() throws Exception {
        long now = System.currentTimeMillis();
        File kept = write(new File(root, "external_file/new.pdf"), now);
        // Last modified 31 days before now, which is 2,678,400,000 ms.
        File expired = write(new File(root, "external_file/old.pdf"), now - 31L * 24 * 3600 * 1000);
        // Under "temporary" even a file modified just now is removed.
        File temporary = write(new File(root, "temporary/t.wav"), now);
        File undeclared = write(new File(root, "other/x.bin"), now);
        startProvider();
        assertEquals("eltatro.T2S.cache_manager", CacheManager.INSTANCE.getAuthority());
        assertTrue(kept.exists());
        assertFalse(expired.exists());
        assertFalse(temporary.exists());
        // For a folder the provider does not declare, the folder itself goes, not just its file.
        assertFalse(undeclared.getParentFile().exists());
    }

    @Test
    public void sharedFileOpensThroughItsUriAndIsTouched() throws Exception {
        startProvider();
        // Written after the cleanup finished, with a modified time 1000 ms after the epoch, so
        // only the open below can move it forward.
        File file = write(new File(root, "external_file/shared.pdf"), 1000);
        Uri uri = FileProvider.getUriForFile(app, "eltatro.T2S.cache_manager", file);
        // The "cache_manager" root appears as the "cache" segment, followed by the path below the
        // root.
        assertEquals("content://eltatro.T2S.cache_manager/cache/external_file/shared.pdf", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        // Reading through the provider updates the file's modified time.
        assertTrue(file.lastModified() > 1000);
    }
}
