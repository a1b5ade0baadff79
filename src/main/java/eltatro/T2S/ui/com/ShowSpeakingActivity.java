/*
 * Routes to the screen for whatever is currently being spoken, then finishes without showing its
 * own UI. For a document speech, it opens the speaking screen by document id only when no
 * DocumentActivity for that id is already on the activity stack. For a text speech, it passes the
 * text itself, and when nothing is being spoken it does nothing.
 */
package eltatro.T2S.ui.com;

import android.app.Activity;
import android.os.Bundle;

import shared.ActivityStack;
import shared.BaseActivity;
import shared.Document;
import shared.DocumentActivity;
import shared.DocumentSpeech;
import shared.SpeakingScreens;
import shared.Speech;
import shared.TextSpeech;
import shared.TtsApp;

public final class ShowSpeakingActivity extends BaseActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Speech msg = TtsApp.currentSpeech();
        if (msg != null) {
            if (msg instanceof DocumentSpeech) {
                Document source = ((DocumentSpeech) msg).getDocument();
                Activity runningActivity = null;
                for (Activity a : ActivityStack.getActivities()) {
                    if (a instanceof DocumentActivity
                            && ((DocumentActivity) a).getDocumentId() == source.getId()) {
                        runningActivity = a;
                        break;
                    }
                }
                if (runningActivity == null) {
                    SpeakingScreens.show(this, source.getId());
                }
            } else if (msg instanceof TextSpeech) {
                SpeakingScreens.show(this,
                        ((TextSpeech) msg).text.getValue().toString());
            }
        }
        // Reached on every path, including when no speech is current, so this activity never stays
        // open.
        finish();
    }
}
