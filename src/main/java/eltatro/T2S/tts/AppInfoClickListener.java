/*
 * Click handler that opens the system app-details screen for the stored engine, then finishes the
 * error activity and quits the app, in that order.
 */
package eltatro.T2S.tts;

import android.view.View;

import common.App;
import common.TtsEngine;

final class AppInfoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        TTSErrorActivity.openAppSettings(engine);
        activity.finish();
        App.quit();
    }

    AppInfoClickListener(TTSErrorActivity a, TtsEngine tts) {
        activity = a;
        engine = tts;
    }

    private final TTSErrorActivity activity;
    private final TtsEngine engine;
}
