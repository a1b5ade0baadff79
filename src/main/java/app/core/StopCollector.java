/*
 * Collects speech job states. On the first Listener state it releases the controller's wake lock
 * and throws a CancellationException to end collection; every other state passes without effect.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class StopCollector<T> implements FlowCollector {
    public final SpeechController controller;

    public StopCollector(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SpeechJob.State state = (SpeechJob.State) value;
        if (state instanceof SpeechJob.Listener) {
            controller.releaseLock();
            throw new CancellationException();
        }
        return UnitValue.INSTANCE;
    }
}
