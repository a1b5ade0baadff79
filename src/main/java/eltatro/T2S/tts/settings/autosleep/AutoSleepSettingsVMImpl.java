package eltatro.T2S.tts.settings.autosleep;

import app.core.AutoSleepSettingsVM;
import app.core.Observable;
import app.core.Player;
import app.core.TextRange2;
import app.core.TimeTracker;
import app.core.TtsSettings;
import app.core.ViewModelBase;

public final class AutoSleepSettingsVMImpl extends ViewModelBase implements AutoSleepSettingsVM {
    public final Player player;
    public final Observable<Boolean> autoSleepEnabled;
    public final Observable<Integer> autoSleepMinutes;
    public final TextRange2 minutesRange;

    public AutoSleepSettingsVMImpl(Player player) {
        this.player = player;
        // The observables are taken straight from the player's settings. Writes through this view
        // model change those shared settings, and nothing here copies them.
        TtsSettings settings = ((TimeTracker) player.getPageCount()).settings;
        this.autoSleepEnabled = settings.autoSleepEnabled;
        this.autoSleepMinutes = settings.autoSleepMinutes;
        // The allowed auto-sleep length runs from 10 to 480 minutes, that is, up to eight hours.
        this.minutesRange = new TextRange2(10, 480);
    }

    @Override
    public final TextRange2 getMinutesRange() {
        return this.minutesRange;
    }

    @Override
    public final Observable<Boolean> getAutoSleepEnabled() {
        return this.autoSleepEnabled;
    }

    @Override
    public final Observable<Integer> getAutoSleepMinutes() {
        return this.autoSleepMinutes;
    }
}
