/*
 * Click handler for the favourite button. It passes the fragment to
 * TTSFavorSettingsFragment.toggleFavor, which adds or removes the current voice.
 */
package eltatro.T2S.tts.settings.favor;

import common.ClickHandler;
import l.lv;

public final class ToggleFavorClick extends ClickHandler {
    final lv owner;
    final TTSFavorSettingsFragment fragment;

    public ToggleFavorClick(lv owner, lv lifts, TTSFavorSettingsFragment fragment) {
        super(lifts);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        TTSFavorSettingsFragment.toggleFavor(fragment);
    }
}
