package eltatro.T2S.typespeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClassicsFragment;
import app.core.EngineRegistry;
import app.core.LogRepository;
import app.core.TypeSpeakFragment;
import app.core.TypeSpeakSettings;

import eltatro.T2S.R;
import eltatro.T2S.db.RoomDataBase;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * J2 through the talk page itself: the type-speak page (TypeSpeakFragment) in talk mode, hosted as
 * the main screen hosts a page. The main screen (AppActivity and its injection graph) is not in the
 * build yet, so the host here is a plain activity whose view-model factory makes the page's models
 * as the app's factory does (the type-speak settings, a LogRepository, the app's one player).
 */
@RunWith(RobolectricTestRunner.class)
public class TalkPageTest {
    static TypeSpeakSettings settings;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return new ViewModelProvider.Factory() {
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                    if (modelClass == ClassicsViewModel.class) {
                        return (T) new ClassicsViewModel(SavedStateHandleSupport.createSavedStateHandle(extras), new LogRepository(), EngineRegistry.delegate);
                    }
                    return (T) new TypeSpeakControllerViewModel(settings);
                }
            };
        }
    }

    private ActivityController<Host> controller;
    private Host activity;

    @Before
    public void openTalkPage() {
        ShadowTextToSpeech.reset();
        settings = new TypeSpeakSettings();
        // The page was left in talk mode.
        settings.FULL_SIZE.setValue(false);
        controller = Robolectric.buildActivity(Host.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new TypeSpeakFragment.SavedState().createFragment())
                .commitNow();
        idle();
    }

    @After
    public void closePage() throws InterruptedException {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> RoomDataBase.instanceHolder.instance == null);
        EngineRegistry.delegate.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    private RecyclerView log() {
        // The log fragment's view (the list itself) inside its container.
        return (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.type_speak_classics_log)).getChildAt(0);
    }

    private List<String> rows() {
        RecyclerView list = log();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private void send(String line) {
        EditText input = activity.findViewById(R.id.input);
        input.setText(line);
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void linesSentOnTheTalkPageAreListedSpokenOnTapAndCleared() throws InterruptedException {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.fragment_container) instanceof ClassicsFragment);

        send("first line");
        idle();
        // The field is emptied at once.
        assertEquals("", ((EditText) activity.findViewById(R.id.input)).getText().toString());
        waitFor(() -> rows().size() == 1);
        send("second line");
        waitFor(() -> rows().size() == 2);
        assertEquals(List.of("first line", "second line"), rows());

        // A tap on a row speaks its line.
        log().getChildAt(1).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals("second line", shadowOf(tts).getLastSpokenText().trim());

        // The page's menu: clear logs asks first, then empties the log.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.input)).getMenu();
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.findItem(R.id.action_clear_log).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.action_clear_log, 0));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows().isEmpty());
        // With an empty log the clear item hides.
        assertTrue(!menu.findItem(R.id.action_clear_log).isVisible());
    }
}
