/*
 * Loads the licence list through OpenSourceLicenseLoader from the application's packaged data
 * files. It checks the count, checks that no entry lacks a name, licence or link, and checks that
 * one known library entry carries its licence.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.OpenSourceLicenseEntry;
import app.core.OpenSourceLicenseLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenSourceLicenseTest {
    @Test
    public void licenceListIsReadFromTheShippedDataFiles() {
        List<OpenSourceLicenseEntry> entries = OpenSourceLicenseLoader.load(RuntimeEnvironment.getApplication());
        // The count is fixed at 8, so adding or removing a listed library must change this number.
        assertEquals(8, entries.size());
        boolean gson = false;
        for (OpenSourceLicenseEntry entry : entries) {
            assertTrue(entry.name != null && entry.license != null && entry.url != null);
            // The |= keeps the flag true once any entry matches both the name and the licence, so
            // the order of entries does not matter.
            gson |= entry.name.equals("Gson") && entry.license.equals("Apache License 2.0");
        }
        assertTrue(gson);
    }
}
