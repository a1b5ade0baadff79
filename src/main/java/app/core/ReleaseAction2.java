/*
 * A no-argument Kotlin function object that releases the receiver screen's view model and returns
 * UnitValue.INSTANCE as its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseAction2 extends Lambda implements Function0 {
    public final TextProcessEditScreen receiver;

    public ReleaseAction2(TextProcessEditScreen receiver) {
        super(0);
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        this.receiver.viewModel.release();
        return UnitValue.INSTANCE;
    }
}
