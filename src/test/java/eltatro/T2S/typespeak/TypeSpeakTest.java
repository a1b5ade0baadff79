/*
 * Covers the type-speak page in two ways. Three tests start the whole main screen with the
 * type_speak action and press its real buttons, menus and dialogs. The other tests build
 * TypeSpeakViewModelImpl directly and bind its text input to a standalone MarkableEditText through
 * a TextProvider and a lifecycle owner fixed at RESUMED. Speech is checked through
 * ShadowTextToSpeech: the shadow is reset before each test, engineReady fires the engine's init
 * callback by hand, and spoken() reads back the trimmed utterances in order. The @After step
 * clears the store and stops the static engine delegate.
 */
package eltatro.T2S.typespeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.core.AnchorClickListener;
import app.core.EngineRegistry;
import app.core.ModuleSettings;
import app.core.TypeSpeakFragment;
import app.core.ItemActionCallback;
import app.core.Resource;
import app.core.TextProvider;
import app.core.TypeSpeakSettings;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl;
import eltatro.android.widget.textview.MarkableEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The type-speak page on the main screen speaks what is typed; then the full-size page's model
 * (made as the app's view-model factory makes it) over an edit field, for its auto-speak rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeSpeakTest {
    private final ViewModelStore store = new ViewModelStore();
    /**
     * A lifecycle owner already at RESUMED, so anything bound through it sees updates at once with
     * no fragment or activity.
     */
    private final LifecycleOwner viewOwner = new LifecycleOwner() {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        {
            // Moving the registry to RESUMED in the initializer takes it through the earlier
            // states before any test binds to it.
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };
    private MarkableEditText field;
    private TypeSpeakViewModelImpl page;

    @Before
    public void openPage() {
        // Reset comes before the model is built, so any engine the model creates is one this test
        // can see.
        ShadowTextToSpeech.reset();
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The factory ignores modelClass and gives the model the application, fresh
                // TypeSpeakSettings and the static engine delegate.
                return (T) new TypeSpeakViewModelImpl(app, new TypeSpeakSettings(), EngineRegistry.delegate);
            }
        };
        page = new ViewModelProvider(store, factory).get(TypeSpeakViewModelImpl.class);
        field = new MarkableEditText(app);
        // Ties the model's text input to field under viewOwner. The tests below then set text on
        // field and expect the model to act on it.
        page.getTextInput().bind(viewOwner, new TextProvider(field));
    }

    @After
    public void closePage() {
        store.clear();
        EngineRegistry.delegate.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails through assertNotNull when no engine exists. Each utterance is trimmed, so the
     * expected lists carry no surrounding spaces.
     */
    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        List<String> list = new ArrayList<>();
        for (String s : shadowOf(tts).getSpokenTextList()) list.add(s.trim());
        return list;
    }

    /**
     * Skips firing when there is no engine or no listener, but always idles the main looper so
     * speech queued behind init is processed.
     */
    static void engineReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && shadowOf(tts).getOnInitListener() != null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        idle();
    }

    @Test
    public void typeSpeakActionShowsThePageAndPlaySpeaksTheTypedLinesInOrder() {
        AppActivity main = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.type_speak")).setup().get();
        idle();
        assertTrue(main.getNavigator().currentFrame() instanceof TypeSpeakFragment.SavedState);
        assertEquals(2, ModuleSettings.instance.preferences.getInt("LastModule", -1));
        // The play control is the first child of its container, so the click reaches the actual
        // button view.
        View play = ((ViewGroup) main.findViewById(R.id.type_speak_play)).getChildAt(0);
        MarkableEditText text = main.findViewById(R.id.text_edit);
        // A blank text: play does nothing.
        text.setText("  ");
        play.performClick();
        idle();
        // No engine is created at all for blank text, not just no speech.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        text.setText("First line\nSecond line");
        idle();
        // Auto speak is off: typing speaks nothing; the play button speaks the whole text.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The play click creates the engine, and engineReady then fires its init so the queued
        // lines are spoken.
        play.performClick();
        engineReady();
        // The text becomes two utterances split at the newline, in typing order.
        assertEquals(List.of("First line", "Second line"), spoken());
    }

    @Test
    public void sentenceModeChosenOnThePageSpeaksEachSentenceOnceItsEndIsTyped() {
        AppActivity main = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.type_speak")).setup().get();
        idle();
        // The auto-speak button's popup: sentence.
        View options = ((ViewGroup) main.findViewById(R.id.type_speak_auto_speak)).getChildAt(0);
        // Clicking builds the popup. Its menu is then reached through the AnchorClickListener's
        // anchor, so items can be fired without a real popup window.
        options.performClick();
        idle();
        Menu popup = ((AnchorClickListener) shadowOf(options).getOnClickListener()).anchor.menu;
        assertTrue(popup.performIdentifierAction(R.id.auto_speak_sentence, 0));
        idle();
        // The checked state shows that the sentence choice was applied to the popup's own menu.
        assertTrue(popup.findItem(R.id.auto_speak_sentence).isChecked());
        MarkableEditText text = main.findViewById(R.id.text_edit);
        // "Hello there" has no sentence end yet, so no engine should be created.
        text.append("Hello there");
        idle();
        // No sentence end yet: nothing is spoken.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The field hands its changes on from the main looper.
        text.append(".");
        // The idle lets the field pass the "." on. The sentence "Hello there." is then complete
        // and is queued for the engine.
        idle();
        // Firing init releases "Hello there.". The later " Bye!" is spoken once its "!" arrives,
        // and the trim in spoken() drops its leading space.
        engineReady();
        text.append(" Bye!");
        idle();
        // Exactly two utterances, so adding the second sentence does not speak the first again.
        assertEquals(List.of("Hello there.", "Bye!"), spoken());
    }

    @Test
    public void textStyleSizeAppliesToTheTypedTextAndStaysAfterARestart() {
        Intent typeSpeak = new Intent("eltatro.T2S.action.type_speak");
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class, typeSpeak).setup();
        idle();
        MarkableEditText text = first.get().findViewById(R.id.text_edit);
        text.setText("Hello");
        // scaledDensity converts sp to pixels; the typed text starts at 21 sp.
        float sp = first.get().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(21 * sp, text.getTextSize(), 0.01);
        ActionMenuView menu = first.get().findViewById(R.id.menu);
        assertTrue(menu.getMenu().performIdentifierAction(R.id.action_text_style, 0));
        idle();
        // The page's second seek bar is the text size, from 12 sp.
        Dialog page = ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collect(page.getWindow().getDecorView(), bars);
        // The bars are gathered in depth-first view order, so index 1 is the second seek bar found
        // in the dialog.
        SeekBar size = bars.get(1);
        // Progress counts sp above 12: 21 sp shows as 9, and setting 18 gives 12 + 18 = 30 sp.
        assertEquals(9, size.getProgress());
        size.setProgress(18);
        idle();
        assertEquals(30 * sp, text.getTextSize(), 0.01);
        // The first activity is fully destroyed before the second starts, so the size has to come
        // back from stored preferences, where TextSize is checked as 30.
        first.pause().stop().destroy();
        AppActivity again = Robolectric.buildActivity(AppActivity.class, typeSpeak).setup().get();
        idle();
        assertEquals(30, ModuleSettings.instance.preferences.getInt("TextSize", 0));
        assertEquals(30 * sp, ((MarkableEditText) again.findViewById(R.id.text_edit)).getTextSize(), 0.01);
    }

    static void collect(View view, List<SeekBar> bars) {
        // A pre-order, depth-first walk: a view is added before its children, and children follow
        // their index order in each ViewGroup.
        if (view instanceof SeekBar) bars.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), bars);
        }
    }

    @Test
    public void exportAsksForAFileNamedAfterTheFirstLineAndABlankTextAsksForText() {
        List<Object> exports = new ArrayList<>();
        // observeForever needs no lifecycle owner. Each Resource's value is recorded, and the
        // values from getErrorMessages stand for the export requests here.
        page.getErrorMessages().observeForever(r -> exports.add(((Resource<?>) r).getValue()));
        List<Object> messages = new ArrayList<>();
        page.getMessages().observeForever(r -> messages.add(((Resource<?>) r).getValue()));

        // Three spaces count as blank: no export is posted, and the first message is the
        // please_type_something prompt.
        field.setText("   ");
        page.validateInput();
        assertTrue(exports.isEmpty());
        assertEquals(R.string.please_type_something, ((ItemActionCallback.Message) messages.get(0)).getMessageRes());

        // The export name is the text up to the first newline, "My note"; the rest is left out.
        field.setText("My note\nmore text");
        page.validateInput();
        assertEquals(List.of("My note"), exports);
    }

    @Test
    public void clearCanBeUndoneForFiveSeconds() {
        List<Object> texts = new ArrayList<>();
        // Records every countdown value, so the full order of clears and restores can be checked
        // at the end.
        page.getCountdownText().observeForever(r -> texts.add(((Resource<?>) r).getValue()));
        field.setText("keep me");
        // While the undo window is open, presses alternate. The first press posts null and sets
        // the idle state to false.
        page.onTypingIdle();
        // The field is emptied and the undo button shows.
        assertEquals(java.util.Arrays.asList((Object) null), texts);
        assertEquals(Boolean.FALSE, page.getIdleState().getValue());
        // A second press inside the window undoes the clear: it posts "keep me" back and sets the
        // idle state to true.
        page.onTypingIdle();
        assertEquals(java.util.Arrays.asList(null, "keep me"), texts);
        assertEquals(Boolean.TRUE, page.getIdleState().getValue());

        page.onTypingIdle();
        // A third press clears again and posts null. Five seconds of virtual main-looper time then
        // pass, and the window ends with the idle state back at true.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // After 5 s the clear stays: the next press clears again instead of undoing.
        assertEquals(Boolean.TRUE, page.getIdleState().getValue());
        // After the window ends, the fourth press posts null again instead of restoring, giving
        // null, "keep me", null, null.
        page.onTypingIdle();
        assertEquals(java.util.Arrays.asList(null, "keep me", null, null), texts);
    }
}
