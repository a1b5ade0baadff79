/*
 * Runs the share-to-speak and text-menu activities under Robolectric and checks what reaches the
 * speak service. launch first proves the manifest offers the activity for the intent, then builds
 * it through setup and idles the main looper. nextSpeakRequest takes the next recorded service
 * start and checks its action. Shared documents pass through a loader activity that reads off the
 * main thread, so shareDocument polls until that activity finishes. One test then runs
 * SpeakService against the shadow TextToSpeech to see the sentences actually spoken.
 */
package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import eltatro.T2S.R;
import eltatro.T2S.share2speak.ShareSpeakActivity;
import eltatro.T2S.share2speak.ShareSpeakLoadFileActivity;
import eltatro.T2S.tts.service.SpeakService;
import eltatro.T2S.textmenuspeak.TextMenuSpeakActivity;
import eltatro.T2S.textmenuspeak.TextMenuSpeakWarningActivity;

/**
 * Texts shared to the app (SEND) and selected texts sent with PROCESS_TEXT reach the speak service.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndTextMenuSpeakTest {
    /**
     * Shared by every test; its shadow keeps the queues of started services and activities that
     * the assertions drain.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the given activity with the intent, after checking that the manifest offers it for the intent. */
    private <T extends Activity> T launch(Class<T> target, Intent intent) {
        // Limiting the query to this package means only this app's manifest filters can match.
        intent.setPackage(app.getPackageName());
        boolean offered = false;
        // Any resolved activity whose class name equals the target sets offered, and |= keeps it
        // true when several activities match.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            offered |= info.activityInfo.name.equals(target.getName());
        }
        assertTrue(offered);
        // The explicit component is set only after the check, so the check tests the manifest
        // filter and not the explicit target.
        intent.setComponent(new ComponentName(app, target));
        // setup() runs create, start and resume, and idling then lets anything posted during them
        // run.
        T activity = Robolectric.buildActivity(target, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each call takes one entry off the started-service queue, so two calls in a row would see two
     * different requests; a null start fails here with a clear message.
     */
    private Intent nextSpeakRequest() {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals("eltatro.T2S.SpeakService", started.getAction());
        return started;
    }

    @Test
    public void sharedTextIsSpokenTaggedShare() {
        // Plain text arrives as EXTRA_TEXT; the activity must pass it on unchanged with TAG
        // "Share" and finish at once.
        Activity activity = launch(ShareSpeakActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A text to read aloud."));
        Intent speak = nextSpeakRequest();
        assertEquals("A text to read aloud.", speak.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share", speak.getStringExtra("TAG"));
        assertTrue(activity.isFinishing());
    }

    /** Shares the document and runs the loader it starts until the loader finishes. */
    private void shareDocument(Uri uri) throws InterruptedException {
        // The document reaches the activity only as a raw uri in ClipData, with no EXTRA_TEXT, so
        // the activity must take it from there and hand it to the loader.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        share.setClipData(ClipData.newRawUri("", uri));
        Activity activity = launch(ShareSpeakActivity.class, share);
        assertTrue(activity.isFinishing());
        // The share activity does not read the file itself: it starts the loader activity with the
        // uri as the intent data.
        Intent load = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareSpeakLoadFileActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(uri, load.getData());

        // The loader reads the document off the main thread.
        Activity loader = Robolectric.buildActivity(ShareSpeakLoadFileActivity.class, load).setup().get();
        // Each round sleeps 20 ms to give the background read time, then idles the main looper to
        // run what the read posted. After 10 s it stops, and the assertion below fails instead of
        // hanging.
        for (long end = System.currentTimeMillis() + 10000; !loader.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loader.isFinishing());
    }

    @Test
    public void sharedTextDocumentIsReadAndSpoken() throws Exception {
        // The file goes in the cache directory, the same place the content uri of the failing test
        // points into.
        File file = new File(app.getCacheDir(), "shared.txt");
        Files.write(file.toPath(), "First line of the file. Second line.".getBytes(StandardCharsets.UTF_8));
        shareDocument(FileProvider.getUriForFile(app, "eltatro.T2S.fileprovider", file));
        Intent speak = nextSpeakRequest();
        assertEquals("Share", speak.getStringExtra("TAG"));

        // Clearing earlier engines makes getLastTextToSpeechInstance return the one this
        // SpeakService creates.
        ShadowTextToSpeech.reset();
        Robolectric.buildService(SpeakService.class, speak).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never finishes its set-up by itself. Calling the init listener with
        // SUCCESS is what lets the service start speaking.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> spoken = new ArrayList<>();
        // Pieces are trimmed before the comparison. The expected list shows "First line of the
        // file. Second line." spoken as two pieces, each without its period.
        for (String s : shadowOf(tts).getSpokenTextList()) spoken.add(s.trim());
        assertEquals(List.of("First line of the file", "Second line"), spoken);
    }

    @Test
    public void unreadableSharedDocumentShowsLoadFailed() throws Exception {
        // No file of this name exists, so reading fails: no speak request is made and the
        // load_failed toast appears.
        shareDocument(Uri.parse("content://eltatro.T2S.fileprovider/cache/missing.txt"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedTextThatIsMostlyALinkSpeaksTheLink() {
        // Only the link reaches the speak request; the "Look: " before it is dropped.
        launch(ShareSpeakActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look: https://example.org/a/page"));
        assertEquals("https://example.org/a/page", nextSpeakRequest().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyShareShowsAToastAndSpeaksNothing() {
        // An empty EXTRA_TEXT produces no speak request, only the share_text_empty toast, and the
        // activity still closes.
        Activity activity = launch(ShareSpeakActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, ""));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.share_text_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedTextIsSpokenTaggedTextMenu() {
        // The selection comes as EXTRA_PROCESS_TEXT; its leading and trailing spaces are trimmed
        // before it is spoken with TAG "TextMenu".
        Activity activity = launch(TextMenuSpeakActivity.class, new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "  Selected words  "));
        Intent speak = nextSpeakRequest();
        assertEquals("Selected words", speak.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("TextMenu", speak.getStringExtra("TAG"));
    }

    @Test
    public void styledSelectionIsSpoken() {
        SpannableString styled = new SpannableString("Styled words");
        // Bolds the first 6 characters, "Styled", so the extra is a CharSequence with a span
        // rather than a plain String; the request must carry the plain text.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        launch(TextMenuSpeakActivity.class, new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, styled));
        assertEquals("Styled words", nextSpeakRequest().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cutOffSelectionGoesThroughTheWarningScreen() {
        // "word " is 5 characters, so 200 rounds give exactly 1000; setLength(1000) pins that
        // length even if the loop overshoots. The ellipsis then makes a 1001-character selection
        // that ends in '…'.
        StringBuilder text = new StringBuilder();
        while (text.length() < 1000) {
            text.append("word ");
        }
        text.setLength(1000);
        text.append('\u2026');
        Activity menu = launch(TextMenuSpeakActivity.class, new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text.toString()));
        // A selection of this shape is not spoken at once: nothing is started and the warning
        // activity opens instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(menu.isFinishing());
        Intent warning = shadowOf(menu).getNextStartedActivity();
        assertEquals(TextMenuSpeakWarningActivity.class.getName(), warning.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(TextMenuSpeakWarningActivity.class, warning).setup().get();
        // Continuing from the warning screen is what finally sends the text to the speak service.
        screen.findViewById(R.id.continue_speak).performClick();
        Intent speak = nextSpeakRequest();
        // The text ends in '…' and not in whitespace, so trim changes nothing: the whole
        // 1001-character selection is spoken, ellipsis included.
        assertEquals(text.toString().trim(), speak.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("TextMenu", speak.getStringExtra("TAG"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankSelectionClosesWithoutSpeaking() {
        // A selection of only spaces closes the activity without starting any service.
        Activity activity = launch(TextMenuSpeakActivity.class, new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "   "));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.isFinishing());
    }
}
