/*
 * Click handler that selects its target engine through EngineSelector and then finishes the error
 * activity. TTSErrorActivity creates one of these for each installed engine other than the current
 * one.
 */
package eltatro.T2S.tts;

import android.view.View;

import eltatro.android.widget.OptionsView;

import common.EngineSelector;
import common.TtsEngine;
import common.TtsEngines;

final class SwitchEngineClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        EngineSelector.select(engine);
        activity.finish();
    }

    SwitchEngineClickListener(TtsEngine target, TTSErrorActivity tTSErrorActivity,
                              OptionsView optionsview, TtsEngines errInfo) {
        engine = target;
        activity = tTSErrorActivity;
        options = optionsview;
        this.errInfo = errInfo;
    }

    private final TtsEngine engine;
    private final TTSErrorActivity activity;
    private final OptionsView options;
    private final TtsEngines errInfo;
}
