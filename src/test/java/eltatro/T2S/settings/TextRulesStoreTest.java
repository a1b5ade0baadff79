/*
 * Checks the rule store below the player: a rule row written through the database's DAO survives
 * closing and reopening the database. It also checks that the XML codec drops rules with no usable
 * match and reads its own output back unchanged. All DAO calls go through db.executor and are
 * waited on with get(), so each assertion sees finished work.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.Database;
import app.core.PreferenceSource;
import app.core.TextProcessor;
import app.core.XmlProcessorCodec;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextRulesStoreTest {

    @Test
    public void ruleIsKeptInTheDatabaseAcrossAReopen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Database db = Database.create(app);
        // match "colour", replace "color", active + case sensitive
        TextProcessor rule = new TextProcessor(0L, 5, "colour", "color", null, "the colour");
        // The insert runs in a transaction on the database executor. get() blocks until it is done
        // and yields the new row's id.
        long id = db.executor.submit(() -> db.runInTransaction(() -> db.dao().insert(rule))).get();
        // Closing and creating the database again shows the row came from storage, not from the
        // first instance's memory.
        db.close();

        Database reopened = Database.create(app);
        List<TextProcessor> rules = reopened.executor.submit(() -> reopened.dao().getAll()).get();
        assertEquals(1, rules.size());
        TextProcessor stored = rules.get(0);
        assertEquals(id, stored.id);
        assertEquals("colour", stored.getTitle());
        assertEquals("color", stored.getTag());
        // The flag value 5 given at insert reads back as active, not visible and locked.
        assertTrue(stored.isActive());
        assertFalse(stored.isVisible());
        assertTrue(stored.isLocked());

        stored.setTag("colr");
        reopened.executor.submit(() -> reopened.dao().update(stored)).get();
        // Deleting id + 1, a row that does not exist, must leave the one stored row alone. The
        // update alone decides the next check.
        reopened.executor.submit(() -> reopened.dao().delete(new TextProcessor(id + 1, 0, null, null, null, null))).get();
        List<TextProcessor> after = reopened.executor.submit(() -> reopened.dao().getAll()).get();
        assertEquals(1, after.size());
        assertEquals("colr", after.get(0).getTag());
        reopened.close();
    }

    @Test
    public void importDropsARuleWithAnEmptyMatchAndFailsWhenNoneIsLeft() {
        XmlProcessorCodec codec = new XmlProcessorCodec();
        List<PreferenceSource.ReadOnlyState> rules = codec.readValue(
                "<processors><processor match=\"\" replace=\"x\"/><processor match=\"Dr.\" replace=\"Doctor\" regex=\"false\" match_case=\"true\"/></processors>");
        assertEquals(1, rules.size());
        assertEquals("Dr.", rules.get(0).getTitle());
        assertEquals("Doctor", rules.get(0).getTag());
        assertTrue(rules.get(0).isLocked());

        Exception failure = assertThrows(Exception.class,
                () -> codec.readValue("<processors><processor match=\"\" replace=\"x\"/></processors>"));
        assertEquals("Not found any processor", failure.getMessage());
        // A processor with no match attribute at all is also rejected.
        assertThrows(Exception.class, () -> codec.readValue("<processors><processor replace=\"x\"/></processors>"));
    }

    @Test
    public void exportedRulesReadBackTheSame() {
        XmlProcessorCodec codec = new XmlProcessorCodec();
        TextProcessor rule = new TextProcessor(3L, 3, "\\d+", "number", null, null);
        // serializeSegments writes XML that readValue must accept. The flag value 3 comes back as
        // visible and not locked.
        String xml = codec.serializeSegments(List.of(rule));
        List<PreferenceSource.ReadOnlyState> back = codec.readValue(xml);
        assertEquals(1, back.size());
        assertEquals("\\d+", back.get(0).getTitle());
        assertEquals("number", back.get(0).getTag());
        assertTrue(back.get(0).isVisible());
        assertFalse(back.get(0).isLocked());
    }
}
