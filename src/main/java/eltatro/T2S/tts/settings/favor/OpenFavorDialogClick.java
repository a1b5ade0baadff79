/*
 * Click handler for the dialog button. It passes the fragment to
 * TTSFavorSettingsFragment.showFavorDialog, which opens the favourites dialog unless one is
 * already shown.
 */
package eltatro.T2S.tts.settings.favor;

import common.ClickHandler;
import l.lv;

public final class OpenFavorDialogClick extends ClickHandler {
    final lv owner;
    final TTSFavorSettingsFragment fragment;

    public OpenFavorDialogClick(lv owner, lv lifts, TTSFavorSettingsFragment fragment) {
        super(lifts);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        TTSFavorSettingsFragment.showFavorDialog(fragment);
    }
}
