/*
 * Exercises SpeakService end to end: the consent check, the foreground notification and its
 * broadcast actions, audio focus and the media session, the speaking screen, repeats, and loading
 * text from a URL served by a local HttpServer. Each test resets the shadow engine and marks
 * consent as given unless it tests the consent screen. Speech starts only after engineReady fires
 * the init callback. URL loading runs off the main thread, so those tests poll isLoadingUrl with
 * short sleeps and a 10-second limit.
 */
package eltatro.T2S.tts.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.core.EngineRegistry;
import app.core.ObservablePlayer;
import app.core.SignalHolder;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.ShowSpeakingActivity;
import app.core.BrowserFragment2;
import app.core.FileViewFragment;
import app.core.UrlSource;
import eltatro.T2S.consent.TermsOfServiceConsentActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeakServiceTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noEngineYetAndConsentGiven() {
        ShadowTextToSpeech.reset();
        // Consent value 1 lets the service speak straight away. Tests of the consent screen set it
        // back to 0 first.
        SignalHolder.consentState.setValue(1);
    }

    Intent speakIntent(String text) {
        // The service reads the text, a tag and a repeat count from these extras. REPEAT 1 speaks
        // the text once.
        return new Intent("eltatro.T2S.SpeakService").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, text).putExtra("TAG", "test").putExtra("REPEAT", 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine answers that it is ready, as the host's engine would. */
    static TextToSpeech engineReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("the player made no TextToSpeech", tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    static int sessionState() {
        // Reaches through the shared player into its media session to read the platform
        // PlaybackState it publishes.
        ObservablePlayer player = (ObservablePlayer) EngineRegistry.delegate.delegate;
        return player.mediaSession.session.playbackState.getState();
    }

    static List<String> spoken(TextToSpeech tts) {
        List<String> list = new ArrayList<>();
        for (String s : shadowOf(tts).getSpokenTextList()) list.add(s.trim());
        return list;
    }

    @Test
    public void twoSentencesReachTheEngineInOrderAfterConsent() {
        SignalHolder.consentState.setValue(0);
        ServiceController<SpeakService> controller = Robolectric.buildService(SpeakService.class, speakIntent("Hello there. How are you?"));
        controller.create().startCommand(0, 1);

        // Without consent, the service opens the consent screen and holds the text until the user
        // answers.
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(TermsOfServiceConsentActivity.class.getName(), consent.getComponent().getClassName());
        TermsOfServiceConsentActivity activity = Robolectric.buildActivity(TermsOfServiceConsentActivity.class, consent).setup().get();
        // Agreeing stores 1 and closes the screen, after which the held text is spoken once the
        // engine is ready.
        activity.findViewById(R.id.agree_btn).performClick();
        assertEquals(1, (int) SignalHolder.consentState.getValue());
        assertTrue(activity.isFinishing());

        TextToSpeech tts = engineReady();
        idle();
        assertEquals(List.of("Hello there", "How are you"), spoken(tts));
        assertEquals(4, EngineRegistry.getCurrentState());
    }

    @Test
    public void disagreeingEndsTheAppInsteadOfSpeaking() {
        SignalHolder.consentState.setValue(0);
        Robolectric.buildService(SpeakService.class, speakIntent("Hello there.")).create().startCommand(0, 1);
        Intent consent = shadowOf(app).getNextStartedActivity();
        TermsOfServiceConsentActivity activity = Robolectric.buildActivity(TermsOfServiceConsentActivity.class, consent).setup().get();
        activity.findViewById(R.id.disagree_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, (int) SignalHolder.consentState.getValue());
        // The exit of the process is queued on the main thread (it is not run here).
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(List.of(), spoken(engineReady()));
    }

    @Test
    public void notificationShowsFourActionsAndPlayOrPausePausesAndResumes() {
        ServiceController<SpeakService> controller = Robolectric.buildService(SpeakService.class, speakIntent("One. Two."));
        SpeakService service = controller.create().startCommand(0, 1).get();
        TextToSpeech tts = engineReady();
        // Only the engine's answer runs: the first sentence is handed to the engine.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(EngineRegistry.delegate.isPlaying());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.layout.tts_service_larg, notification.bigContentView.getLayoutId());
        // A tap on the spoken text opens the speaking screen.
        Intent show = new Intent("eltatro.T2S.show_speaking").setPackage(app.getPackageName());
        // With FLAG_NO_CREATE, getActivity returns null unless a matching PendingIntent already
        // exists, so a non-null result shows the notification registered this one.
        assertNotNull(PendingIntent.getActivity(app, 0, show, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        assertEquals("eltatro.T2S.ShowSpeakingActivity", app.getPackageManager().resolveActivity(show, 0).activityInfo.name);
        // Play-or-pause, rewind, forward and shutdown must each have a registered broadcast
        // PendingIntent.
        for (String action : new String[]{"eltatro.T2S.PoP", "eltatro.T2S.rewind", "eltatro.T2S.forward", "eltatro.T2S.shutdown"}) {
            assertNotNull(action, PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        }

        // Speaking holds the audio focus and shows in the media session.
        assertNotNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
        assertEquals(PlaybackState.STATE_PLAYING, sessionState());

        app.sendBroadcast(new Intent("eltatro.T2S.PoP"));
        idle();
        // Pausing interrupts "One" and sets state 6. The media session shows STATE_PAUSED.
        assertEquals(6, EngineRegistry.getCurrentState());
        assertEquals(List.of("One"), spoken(tts));
        assertEquals(PlaybackState.STATE_PAUSED, sessionState());

        app.sendBroadcast(new Intent("eltatro.T2S.PoP"));
        idle();
        // Resuming starts the interrupted sentence over, so "One" is spoken twice before "Two".
        // The finished queue then leaves state 4 and STATE_STOPPED.
        assertEquals(List.of("One", "One", "Two"), spoken(tts));
        assertEquals(4, EngineRegistry.getCurrentState());
        assertEquals(PlaybackState.STATE_STOPPED, sessionState());
    }

    @Test
    public void speakingScreenOpensTheSpokenTextAsAFileOnTheMainScreen() throws Exception {
        // A typed text is being spoken; a tap on the playback notification's text opens the speaking screen.
        EngineRegistry.delegate.speak("Typed words. More words.", "test");
        TextToSpeech tts = engineReady();
        for (int task = 0; task < 100 && spoken(tts).isEmpty(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent show = new Intent("eltatro.T2S.show_speaking").setPackage(app.getPackageName());
        // The implicit intent is resolved, and its class is set explicitly so the activity
        // controller receives a concrete component.
        show.setClassName(app, app.getPackageManager().resolveActivity(show, 0).activityInfo.name);
        ShowSpeakingActivity screen = Robolectric.buildActivity(ShowSpeakingActivity.class, show).setup().get();
        Intent open = null;
        // The speaking screen starts the main screen only after background work, so the test
        // sleeps and idles for up to 10 seconds until an intent appears.
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            open = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(open);
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("eltatro.T2S.action.file", open.getAction());
        // The typed text is handed over as a file action with a positive FileID. The main screen
        // then shows it in a FileViewFragment.
        assertTrue(open.getLongExtra("FileID", 0) > 0);
        assertTrue(screen.isFinishing());

        AppActivity main = Robolectric.buildActivity(AppActivity.class, open).setup().get();
        idle();
        assertTrue(main.getNavigator().currentFrame() instanceof FileViewFragment.SavedFragmentState);
    }

    @Test
    public void speakingScreenOpensASpokenPageInTheBrowser() {
        // A UrlSource makes the speaking screen open the browser action with the source's URL as
        // data instead of a file.
        EngineRegistry.setValue(new UrlSource("http://127.0.0.1/page", "Page text."), "test");
        engineReady();
        idle();
        Intent show = new Intent("eltatro.T2S.show_speaking").setClass(app, ShowSpeakingActivity.class);
        ShowSpeakingActivity screen = Robolectric.buildActivity(ShowSpeakingActivity.class, show).setup().get();
        idle();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("eltatro.T2S.action.browser", open.getAction());
        assertEquals("http://127.0.0.1/page", open.getDataString());
        assertTrue(screen.isFinishing());
        AppActivity main = Robolectric.buildActivity(AppActivity.class, open).setup().get();
        idle();
        assertTrue(main.getNavigator().currentFrame() instanceof BrowserFragment2.BrowserFragmentState);
    }

    @Test
    public void shutdownStopsSpeechAndService() {
        SpeakService service = Robolectric.buildService(SpeakService.class, speakIntent("One. Two.")).create().startCommand(0, 1).get();
        TextToSpeech tts = engineReady();
        // Only the first sentence is handed over before shutdown, so "Two" is never spoken and the
        // service stops itself.
        shadowOf(Looper.getMainLooper()).runOneTask();
        app.sendBroadcast(new Intent("eltatro.T2S.shutdown"));
        idle();
        assertEquals(List.of("One"), spoken(tts));
        assertFalse(EngineRegistry.isActive());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void repeatSpeaksTheTextTheGivenTimes() {
        Intent intent = speakIntent("One. Two.").putExtra("REPEAT", 2);
        Robolectric.buildService(SpeakService.class, intent).create().startCommand(0, 1);
        TextToSpeech tts = engineReady();
        idle();
        // REPEAT 2 queues the whole text twice, giving four sentences in order.
        assertEquals(List.of("One", "Two", "One", "Two"), spoken(tts));
    }

    @Test
    public void urlTextIsFetchedAndSpoken() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the URL is built from the port
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "<html><body><article><p>Text from the page.</p><p>The end.</p></article></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            ServiceController<SpeakService> controller = Robolectric.buildService(SpeakService.class, speakIntent(url));
            SpeakService service = controller.create().startCommand(0, 1).get();
            // Text that is a URL puts the service into its loading state at once, before any
            // speech.
            assertTrue(service.isLoadingUrl.getValue());
            TextToSpeech tts = engineReady();
            long end = System.currentTimeMillis() + 10000;
            while (service.isLoadingUrl.getValue() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            idle();
            // Each paragraph of the page's article becomes one sentence, with the full stops
            // dropped.
            assertEquals(List.of("Text from the page", "The end"), spoken(tts));
            assertFalse(service.isLoadingUrl.getValue());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadingNotificationCancelsThePageLoad() throws Exception {
        // The latch keeps the handler from answering, so the request is still in flight when the
        // cancel broadcast arrives.
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow";
            ServiceController<SpeakService> controller = Robolectric.buildService(SpeakService.class, speakIntent(url));
            SpeakService service = controller.create().startCommand(0, 1).get();
            TextToSpeech tts = engineReady();
            Notification loading = shadowOf(service).getLastForegroundNotification();
            // While the page loads, the foreground notification shows the URL as its text.
            assertEquals(url, shadowOf(loading).getContentText().toString());
            app.sendBroadcast(new Intent("eltatro.T2S.WebLoaderCancel"));
            idle();
            assertTrue(service.urlJob.isCancelled());
            // The request under way still ends; then the load is over and nothing is spoken.
            release.countDown();
            long end = System.currentTimeMillis() + 10000;
            while (service.isLoadingUrl.getValue() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            assertFalse(service.isLoadingUrl.getValue());
            assertEquals(List.of(), spoken(tts));
            assertNull(ShadowToast.getTextOfLatestToast());
            controller.destroy();
        } finally {
            // A second countDown in finally frees a handler thread left waiting if an assertion
            // failed first. Counting down an open latch again has no effect.
            release.countDown();
            server.stop(0);
        }
    }

    @Test
    public void pageThatFailsToLoadIsToldAndNotSpoken() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path answers 404 with no body, so the load fails.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing";
            SpeakService service = Robolectric.buildService(SpeakService.class, speakIntent(url)).create().startCommand(0, 1).get();
            TextToSpeech tts = engineReady();
            long end = System.currentTimeMillis() + 10000;
            while (service.isLoadingUrl.getValue() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            idle();
            assertEquals(List.of(), spoken(tts));
            assertNotNull(ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyTextSpeaksNothing() {
        ServiceController<SpeakService> controller = Robolectric.buildService(SpeakService.class, speakIntent("  \n "));
        SpeakService service = controller.create().startCommand(0, 1).get();
        // The engine is set up for any text, but a blank one is not spoken.
        TextToSpeech tts = engineReady();
        idle();
        assertEquals(List.of(), spoken(tts));
        assertEquals(4, EngineRegistry.getCurrentState());
        assertFalse(EngineRegistry.isActive());
        // The engine's initializing notification goes a second after its answer.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
