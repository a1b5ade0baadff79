/*
 * Click handler that finishes the error activity and then quits the whole app through App.quit.
 */
package eltatro.T2S.tts;

import android.view.View;

import common.App;

final class ExitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.finish();
        App.quit();
    }

    ExitClickListener(TTSErrorActivity a) {
        activity = a;
    }

    private final TTSErrorActivity activity;
}
