/*
 * Zero-argument action that sets the given Boolean state to false, then clears the screen view
 * model's state, and returns Unit. It holds the screen and state from construction and reads the
 * view model only when invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetFlagAction2 extends Lambda implements Function0 {
    public final TextProcessEditScreen screen;
    public final MutableState<Boolean> flagState;

    public ResetFlagAction2(TextProcessEditScreen textProcessEditScreen, MutableState<Boolean> mutableState) {
        super(0);
        this.screen = textProcessEditScreen;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        TextProcessEditScreen.setFlag(this.flagState, false);
        this.screen.viewModel.clearState();
        return UnitValue.INSTANCE;
    }
}
