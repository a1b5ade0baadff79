/*
 * Opens a generated two-chapter EPUB on the main screen's file page and drives the contents sheet
 * to jump to the second chapter, then checks what the play button speaks. It builds the book,
 * starts the page and finds the sheet through FileDocumentsTest's helpers, and reads the spoken
 * pieces through FileSpeechAndRecordsTest.spoken.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.List;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;

/**
 * An EPUB opened on the main screen's file page shows its first chapter; the contents sheet
 * (the page's contents menu item) lists the chapters, picking one shows it and reads from there.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubContentsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The text of the view that shows the current chapter, read back as a plain String.
     */
    static String chapterText(AppActivity activity) {
        return ((TextView) activity.findViewById(R.id.chapter_text)).getText().toString();
    }

    @Test
    public void pickingAChapterFromTheContentsReadsFromThere() throws Exception {
        // Clears engines from earlier tests so the spoken list holds only what this test's play
        // produced.
        ShadowTextToSpeech.reset();
        // The book is opened by a file uri, which needs this read permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "tales.epub"));
        AppActivity activity = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(epub), "application/epub+zip"));
        // The heading and the paragraph are joined by a newline, and the double space in "The fox
        // ran." is shown as one.
        assertEquals("Chapter one\nThe fox ran.", chapterText(activity));

        shadowOf(activity).clickMenuItem(R.id.action_contents);
        ShadowLooper.idleMainLooper();
        ContentsNavSheetFragment<?> sheet = FileDocumentsTest.find(activity.getSupportFragmentManager(), ContentsNavSheetFragment.class);
        // A RecyclerView binds no item views until it is measured and laid out. A fixed 480 by 800
        // layout makes both entries' view holders exist for findViewHolderForAdapterPosition.
        RecyclerView list = sheet.requireView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The nav document has two entries, "The First" and "The Second".
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("The Second", ((TextView) second.findViewById(R.id.subtitle)).getText().toString());
        // Picking the second entry must switch the page to chapter two; its link carries the
        // fragment #s of that chapter's heading.
        second.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Chapter two\nThe owl slept.", chapterText(activity));

        activity.findViewById(R.id.play_button).performClick();
        // Speaking starts at the picked chapter: two pieces, each without its trailing period.
        assertEquals(List.of("Chapter two", "The owl slept"), FileSpeechAndRecordsTest.spoken());
    }
}
