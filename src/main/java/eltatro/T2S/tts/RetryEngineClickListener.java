/*
 * Click handler that passes the stored engine back to EngineSelector.select, then closes the error
 * activity without quitting the app.
 */
package eltatro.T2S.tts;

import android.view.View;

import common.EngineSelector;
import common.TtsEngine;

final class RetryEngineClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        EngineSelector.select(engine);
        activity.finish();
    }

    RetryEngineClickListener(TTSErrorActivity a, TtsEngine curEngine) {
        activity = a;
        engine = curEngine;
    }

    private final TTSErrorActivity activity;
    private final TtsEngine engine;
}
