/*
 * Click handler that only finishes the error activity it was given and leaves the app running.
 */
package eltatro.T2S.tts;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    CloseClickListener(TTSErrorActivity a) {
        activity = a;
    }

    private final TTSErrorActivity activity;
}
