/*
 * Zero-argument callback that emits Unit into the host's completion through
 * ArrayUtils.emitWrapped, then stops the task controller. The emit comes first.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompletionAction extends Lambda implements Function0 {
    public final CompletionHost host;

    public final TaskController controller;

    public CompletionAction(CompletionHost h, TaskController taskController) {
        super(0);
        host = h;
        controller = taskController;
    }

    @Override
    public Object invoke() {
        ArrayUtils.emitWrapped(host.completion, UnitValue.INSTANCE);
        controller.stop();
        return UnitValue.INSTANCE;
    }
}
