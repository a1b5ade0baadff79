/*
 * Checks how lines sent through the talk page's view model end up in the Room talk history. Each
 * test builds a ClassicsViewModel through a ViewModelProvider with a hand-made factory. It sends
 * text by setting the input LiveData and calling submitInput. It then polls the DAO's paging
 * source until the background write shows. Every store a test creates is kept in stores, so the
 * @After step can clear them all and wait for the shared database holder to empty before the next
 * test.
 */
package eltatro.T2S.typespeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.paging.PagingSource;

import app.core.EngineRegistry;
import app.core.LogRepository;
import app.core.TalkRecord;

import eltatro.T2S.db.RoomDataBase;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The talk log's rules: the lines sent from the talk page's model as they are kept in the app's Room database
 * (TALK_HISTORY), read back through the page's paging source. The talk page's view model is made as
 * the app's view-model factory makes it. (The job itself runs on the main screen: TalkPageTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class TalkLogTest {
    /**
     * Every store handed out by talkPage(); a store missing from this list would never be cleared,
     * so its view model's onCleared would not run.
     */
    private final List<ViewModelStore> stores = new ArrayList<>();

    /**
     * Uses a fresh store on each call, so each call yields a new model rather than one already
     * held by an earlier store.
     */
    ClassicsViewModel talkPage() {
        ViewModelStore store = new ViewModelStore();
        stores.add(store);
        return talkPage(store);
    }

    /** The pages go away, so the app's database is closed before the next test. */
    @After
    public void closePages() throws InterruptedException {
        // Clearing runs each model's onCleared. Five seconds of virtual main-looper time then let
        // posted or delayed close work run. Finally waitFor polls until the holder's instance is
        // null, and fails after 10 s.
        for (ViewModelStore store : stores) {
            store.clear();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        waitFor(() -> RoomDataBase.instanceHolder.instance == null);
    }

    /**
     * The factory ignores modelClass and always returns a ClassicsViewModel with an empty
     * SavedStateHandle, a new LogRepository and the static EngineRegistry.delegate. get() calls
     * the factory only when the store has no model for that class yet, so a second call on the
     * same store returns the first model.
     */
    static ClassicsViewModel talkPage(ViewModelStore store) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ClassicsViewModel(new SavedStateHandle(), new LogRepository(), EngineRegistry.delegate);
            }
        };
        return new ViewModelProvider(store, factory).get(ClassicsViewModel.class);
    }

    /**
     * Polls against a wall-clock deadline 10 000 ms away. Between checks it runs pending
     * main-looper tasks and sleeps 10 ms so background threads can progress. A condition that is
     * already true returns at once, without idling.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Loads the first page straight from the DAO's paging source on the IO dispatcher, using a
     * Refresh with key null, load size 50 and no placeholders, so at most 50 messages come back,
     * in the source's order. The cast to Page throws if the load returns an error or an invalid
     * result.
     */
    static List<String> log(RoomDataBase database) throws Exception {
        PagingSource.LoadResult<Integer, TalkRecord> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> database.getTalkHistoryDao().pagingSource()
                        .load(new PagingSource.LoadParams.Refresh<>(null, 50, false), c));
        List<String> out = new ArrayList<>();
        for (TalkRecord record : ((PagingSource.LoadResult.Page<Integer, TalkRecord>) result).getData()) {
            out.add(record.message);
        }
        return out;
    }

    /**
     * The text must be set on getInputText before submitInput, the same order as typing and then
     * pressing send.
     */
    static void send(ClassicsViewModel page, String text) {
        page.getInputText().setValue(text);
        page.submitInput();
    }

    @Test
    public void blankInputIsNotLogged() throws Exception {
        ClassicsViewModel page = talkPage();
        send(page, "   ");
        // A blank line stays in the field and nothing is written.
        assertEquals("   ", page.getInputText().getValue());
        // A real line sent after the blank one shows that the blank send wrote nothing: once any
        // row appears, the log must hold this line alone.
        send(page, "only line");
        RoomDataBase database = page.getStore().getDatabase().getDatabase();
        // The lambda cannot throw log's checked Exception, so it is wrapped in a RuntimeException.
        waitFor(() -> {
            try {
                return !log(database).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(List.of("only line"), log(database));
    }

    @Test
    public void linesSentTogetherAreBothKept() throws Exception {
        ClassicsViewModel page = talkPage();
        RoomDataBase database = page.getStore().getDatabase().getDatabase();
        // Both writes run at once: each line takes its own id, none is lost; lines are kept trimmed.
        send(page, "one");
        send(page, "  two ");
        // Waits for exactly two rows, so a lost write times out instead of passing.
        waitFor(() -> {
            try {
                return log(database).size() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        List<String> lines = new ArrayList<>(log(database));
        // The writes may finish in either order, so the rows are sorted before comparing. "one"
        // sorts before "two", and "  two " has to come back trimmed to match.
        java.util.Collections.sort(lines);
        assertEquals(List.of("one", "two"), lines);
    }
}
