/*
 * A no-argument Kotlin callback that clears the running flag and then asks the owner's view model
 * to load the held media source, passing false.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopAction extends Lambda implements Function0 {
    public final TtsSettingsScreen owner;
    public final PlayerControls.MediaSource callback;
    public final ValueHolder<Boolean> runningFlag;

    public StopAction(TtsSettingsScreen owner, PlayerControls.MediaSource callback, ValueHolder<Boolean> runningFlag) {
        super(0);
        this.owner = owner;
        this.callback = callback;
        this.runningFlag = runningFlag;
    }

    @Override
    public final Object invoke() {
        PlayerControls.MediaSource callback = this.callback;
        runningFlag.setValue(Boolean.FALSE);
        owner.viewModel.loadSource(callback, false);
        // Returns the Unit singleton, because Function0 must return a value.
        return UnitValue.INSTANCE;
    }
}
