package eltatro.T2S.tts.settings.autosleep;

import app.core.AppContext;
import app.core.AutoSleepSettingsVM;
import app.core.Player;
import app.core.TtsSettings;
import app.core.ValueHolder4;
import app.core.ViewModelBase;

import kotlin.ranges.IntRange;

public final class AutoSleepSettingsVMImpl extends ViewModelBase implements AutoSleepSettingsVM {
    public final Player player;
    public final ValueHolder4<Boolean> autoSleepEnabled;
    public final ValueHolder4<Integer> autoSleepMinutes;
    public final IntRange minutesRange;

    public AutoSleepSettingsVMImpl(Player player) {
        this.player = player;
        // The observables are the stored TTS settings ("Settings2") that the player reads. Writes
        // through this view model are stored at once, and nothing here copies them.
        TtsSettings settings = new TtsSettings(AppContext.requireApplication());
        this.autoSleepEnabled = settings.autoSleepEnabled;
        this.autoSleepMinutes = settings.autoSleepMinute;
        // The allowed auto-sleep length runs from 10 to 480 minutes, that is, up to eight hours.
        this.minutesRange = new IntRange(10, 480);
    }

    @Override
    public final IntRange getMinutesRange() {
        return this.minutesRange;
    }

    @Override
    public final ValueHolder4<Boolean> getAutoSleepEnabled() {
        return this.autoSleepEnabled;
    }

    @Override
    public final ValueHolder4<Integer> getAutoSleepMinutes() {
        return this.autoSleepMinutes;
    }
}
