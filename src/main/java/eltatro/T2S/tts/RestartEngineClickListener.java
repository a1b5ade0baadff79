/*
 * Click handler that hands the stored engine to EngineSelector.select and then finishes the error
 * activity; the app keeps running.
 */
package eltatro.T2S.tts;

import android.view.View;

import common.EngineSelector;
import common.TtsEngine;

final class RestartEngineClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        EngineSelector.select(engine);
        activity.finish();
    }

    RestartEngineClickListener(TTSErrorActivity a, TtsEngine curEngine) {
        activity = a;
        engine = curEngine;
    }

    private final TTSErrorActivity activity;
    private final TtsEngine engine;
}
