/*
 * Runs the export path under Robolectric with WavEngineShadow. Jobs start either directly or from
 * the type page's menu, the shadow engine's init is fired by hand with success or error, and the
 * main looper is idled until the job ends. The checks cover the MP3 bytes written, the job's
 * progress, the export dialog model's state and the speak service's end notification.
 * ShadowTextToSpeech.reset must come before each job so that the last engine instance is that
 * job's own.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;


import java.io.File;
import java.nio.file.Files;

import eltatro.T2S.AppActivity;
import eltatro.T2S.tts.service.SpeakService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The export job: a typed text is spoken by the app's player's engine into WAV pages, which
 * are encoded into the MP3 file the user picked; the export dialog's model follows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WavEngineShadow.class)
public class ExportJobTest {
    final Application app = RuntimeEnvironment.getApplication();

    private static SpeechJob.State run(DocumentImporter job, int engineStatus) {
        // Clears earlier engines so that await finds this job's engine and not one left over from
        // another test.
        ShadowTextToSpeech.reset();
        job.start();
        return await(job, engineStatus);
    }

    /** Waits for a started job to end. */
    private static SpeechJob.State await(SpeechJob job, int engineStatus) {
        // One 20-second deadline covers both waits below; once it passes, the current state is
        // returned and the caller's assertion fails.
        long end = System.currentTimeMillis() + 20000;
        // The engine's part: it reports itself ready once the job has opened it.
        while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null && System.currentTimeMillis() < end) {
            // Idling the main looper lets the job run the posted steps that open its engine.
            ShadowLooper.idleMainLooper();
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Fires the engine's init listener by hand: SUCCESS lets the job synthesize, while ERROR
        // leaves it with no audio.
        shadowOf(tts).getOnInitListener().onInit(engineStatus);
        while (!(job.getContentDigest().getValue() instanceof SpeechJob.Listener) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return job.getContentDigest().getValue();
    }

    private DocumentImporter job(String text, File mp3) {
        // The importer speaks through the app's shared player, reports to a sink that does nothing
        // and writes MP3 to the file's URI.
        return new DocumentImporter(app, new DocumentRenderer(app, EngineRegistry.delegate),
                new TextEventSink() {}, text, new AudioSpec.Mp3Spec(), Uri.fromFile(mp3));
    }

    /** The export dialog's model once the main thread has taken the job's last state. */
    private ShareContract.State dialogState(DocumentImporter job) {
        ShareViewModel vm = new ShareViewModel(app, new DocumentResolver(app), job);
        long end = System.currentTimeMillis() + 5000;
        // Idles for up to 5 s while the model is still Polling, then returns whatever state it
        // holds.
        while (vm.getState().getValue() instanceof ShareContract.State.Polling && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return vm.getState().getValue();
    }

    @Test
    public void typedTextBecomesAnMp3File() throws Exception {
        File mp3 = new File(app.getCacheDir(), "speech.mp3");
        String text = "The crow sang. The fox ate the cheese!";
        DocumentImporter job = job(text, mp3);
        assertEquals(SpeechJob.State.Finished.INSTANCE, run(job, TextToSpeech.SUCCESS));
        byte[] b = Files.readAllBytes(mp3.toPath());
        // An MPEG layer III frame header: 11 sync bits, then the version, then layer 01
        assertEquals(0xFF, b[0] & 0xFF);
        // The mask 0xE6 keeps the low three sync bits and the two layer bits but drops the version
        // and protection bits, so 0xE2 accepts any MPEG version.
        assertEquals(0xE2, b[1] & 0xE6);
        // about 2.3 s of speech at the spec's bit rate
        assertTrue(b.length > 10000);
        assertEquals(new SpeechJob.Progress(1, 1, 1), job.getResult().getValue());
        assertTrue(dialogState(job) instanceof ShareContract.State.Ready);
    }

    /** The notification that the speak service posts for an export's end. */
    private Notification exportNotification() {
        // Idles first so that a notification posted on the main looper has reached the manager.
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
    }

    @Test
    public void typeSpeakPageExportsTheTypedTextToAnMp3FileAndNotifiesIt() throws Exception {
        // The host creates the services the app binds, as a device does.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            // Starting with the type_speak action opens the typed-text page, whose text field and
            // menu are used below.
            AppActivity main = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.type_speak")).setup().get();
            ShadowLooper.idleMainLooper();
            // The started main screen holds the speak service bound.
            assertEquals(SpeakService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            ((EditText) main.findViewById(eltatro.T2S.R.id.text_edit)).setText("The crow sang. The fox ate the cheese!");
            ShadowLooper.idleMainLooper();
            // The page's menu: export asks for a file named after the first line.
            assertTrue(((ActionMenuView) main.findViewById(eltatro.T2S.R.id.menu)).getMenu().performIdentifierAction(eltatro.T2S.R.id.action_ea, 0));
            ShadowLooper.idleMainLooper();
            // The export asks for a new document through a create-document picker, and its result
            // is fed back below.
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
            assertEquals("audio/mpeg", picker.getType());
            assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).endsWith(".mp3"));
            File mp3 = new File(app.getCacheDir(), "typed.mp3");
            // Resets right before the result, so the last engine instance that await finds belongs
            // to the export and not to one the main screen made.
            ShadowTextToSpeech.reset();
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
            ShadowLooper.idleMainLooper();
            // The main screen shows the export dialog on the started job.
            TtsEaDialogFragment dialog = (TtsEaDialogFragment) main.getSupportFragmentManager().findFragmentByTag("EAD");
            // The dialog, found by its EAD tag, holds the job it shows.
            SpeechJob job = dialog.speechJob;
            assertEquals(Uri.fromFile(mp3), job.getOutputUri());
            assertEquals(SpeechJob.State.Finished.INSTANCE, await(job, TextToSpeech.SUCCESS));
            byte[] b = Files.readAllBytes(mp3.toPath());
            assertEquals(0xFF, b[0] & 0xFF);
            assertEquals(0xE2, b[1] & 0xE6);
            // the stored export quality: 128 kbit/s at 22050 Hz is MPEG-2 bit-rate index 12
            assertEquals(0xC0, b[2] & 0xF0);
            // The speak service tells of the written file, to share or to open with read access.
            Notification done = exportNotification();
            assertEquals(app.getString(eltatro.T2S.R.string.tts_ea_finished), done.extras.getString(Notification.EXTRA_TITLE));
            // There are two actions in order: share first, open second.
            assertEquals(2, done.actions.length);
            Intent share = shadowOf(done.actions[0].actionIntent).getSavedIntent();
            Intent open = shadowOf(done.actions[1].actionIntent).getSavedIntent();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.fromFile(mp3), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // Both hand-on intents must carry the file as data, with the MP3 type and a read
            // grant, so the receiving app can open the URI.
            for (Intent handOn : new Intent[] {share, open}) {
                assertEquals(Uri.fromFile(mp3), handOn.getData());
                assertEquals("audio/mpeg", handOn.getType());
                assertTrue((handOn.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            }
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void failedEngineFailsTheExportAndTheServiceTellsWhy() {
        // The running service is what posts the notification checked at the end.
        Robolectric.buildService(SpeakService.class).create();
        ShadowTextToSpeech.reset();
        // An export the app's player starts, which the running speak service follows.
        EngineRegistry.delegate.saveToFile("Hello.", new AudioSpec.Mp3Spec(), Uri.fromFile(new File(app.getCacheDir(), "failed.mp3")));
        // The player's current job is the export just started.
        DocumentImporter job = (DocumentImporter) EngineRegistry.delegate.currentJob();
        SpeechJob.State state = await(job, TextToSpeech.ERROR);
        // The engine wrote no page, which the encoder reports as a failed export.
        assertTrue(state instanceof SpeechJob.State.Errored);
        AudioExportException error = ((SpeechJob.State.Errored) state).error;
        assertTrue(error instanceof AudioExportException.ExportCanceledException);
        // The cause is a FileNotFoundException, since the encoder found no page file to read.
        assertTrue(error.getCause() instanceof java.io.FileNotFoundException);
        ShareContract.State shown = dialogState(job);
        assertTrue(shown instanceof ShareContract.State.Error);
        // The dialog must show the very error the job ended with.
        assertEquals(error, ((ShareContract.State.Error) shown).getError());
        Notification failed = exportNotification();
        assertEquals(app.getString(eltatro.T2S.R.string.tts_ea_state_ea_failed), failed.extras.getString(Notification.EXTRA_TITLE));
        // On failure, the notification text is the error message and there are no actions, unlike
        // the finished export's share and open.
        assertEquals(error.getMessage(), failed.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(null, failed.actions);
    }
}
