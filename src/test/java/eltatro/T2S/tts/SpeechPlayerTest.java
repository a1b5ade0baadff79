/*
 * Drives the shared player, EngineRegistry.delegate, over Robolectric's shadow TextToSpeech. The
 * text waits until the engine's init callback is fired by hand, then is split into sentences and
 * spoken one at a time. The state codes asserted here are 1 while waiting, 4 when finished, 3
 * after a failed init and 0 after release. Each test starts with ShadowTextToSpeech reset, so
 * getLastTextToSpeechInstance returns only the engine that test's text created.
 */
package eltatro.T2S.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.core.EngineRegistry;
import app.core.RepeatedText;
import app.core.UrlSource;

/**
 * The app's player (made by App as EngineRegistry.delegate) over the host's TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTest {
    @Before
    public void noEngineYet() {
        ShadowTextToSpeech.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the engine the player just made and delivers the given init status to it. The
     * assertNotNull fails if no text has caused an engine to be created.
     */
    static TextToSpeech engineAnswers(int status) {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        shadowOf(tts).getOnInitListener().onInit(status);
        return tts;
    }

    static List<String> spoken(TextToSpeech tts) {
        List<String> list = new ArrayList<>();
        for (String s : shadowOf(tts).getSpokenTextList()) list.add(s.trim());
        return list;
    }

    @Test
    public void textWaitsForTheEngineThenIsSpokenSentenceBySentence() {
        EngineRegistry.delegate.speak("First line\nSecond one! Third? Done.", "test");
        assertEquals(1, EngineRegistry.getCurrentState());
        TextToSpeech tts = engineAnswers(TextToSpeech.SUCCESS);
        idle();
        // The text is split at the newline and at "!", "?" and ".", and those marks are not passed
        // to the engine.
        assertEquals(List.of("First line", "Second one", "Third", "Done"), spoken(tts));
        assertEquals(4, EngineRegistry.getCurrentState());
        assertFalse(EngineRegistry.isActive());
    }

    @Test
    public void engineThatFailsSpeaksNothing() {
        EngineRegistry.delegate.speak("Hello.", "test");
        TextToSpeech tts = engineAnswers(TextToSpeech.ERROR);
        idle();
        assertEquals(List.of(), spoken(tts));
        assertEquals(3, EngineRegistry.getCurrentState());
    }

    @Test
    public void emptyTextIsDroppedAndBlankTextHasNothingToSpeak() {
        EngineRegistry.delegate.speak("", "test");
        idle();
        // An empty string creates no engine and sets no current value. Blank text still creates an
        // engine but yields no sentences, and the player ends in state 4.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(EngineRegistry.getCurrentValue());
        EngineRegistry.delegate.speak(" \n ", "test");
        TextToSpeech tts = engineAnswers(TextToSpeech.SUCCESS);
        idle();
        assertEquals(List.of(), spoken(tts));
        assertEquals(4, EngineRegistry.getCurrentState());
    }

    @Test
    public void nextAndPreviousMoveBetweenSentences() {
        EngineRegistry.setValue(new RepeatedText(1, "One. Two. Three."), "test");
        TextToSpeech tts = engineAnswers(TextToSpeech.SUCCESS);
        // Tasks run one at a time only until the first sentence is handed to the engine.
        for (int task = 0; task < 100 && spoken(tts).isEmpty(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        EngineRegistry.next();
        EngineRegistry.previous();
        idle();
        assertEquals(List.of("One", "Two", "One", "Two", "Three"), spoken(tts));
    }

    @Test
    public void releasedEngineIsSetUpAgainForTheNextText() {
        EngineRegistry.delegate.speak("One.", "test");
        TextToSpeech first = engineAnswers(TextToSpeech.SUCCESS);
        idle();
        EngineRegistry.delegate.release();
        // After release the state is 0, and the next text must make a fresh engine. Each engine
        // receives only its own text.
        assertEquals(0, EngineRegistry.getCurrentState());
        EngineRegistry.setValue(new UrlSource("http://127.0.0.1/", "Two."), "test");
        TextToSpeech second = engineAnswers(TextToSpeech.SUCCESS);
        idle();
        assertEquals(List.of("One"), spoken(first));
        assertEquals(List.of("Two"), spoken(second));
    }
}
