/*
 * Fans a completion entry out to a list of handlers and guarantees that one designated handler
 * runs last and at most once. Returns the unit value as a one-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

public final class CompletionBroadcaster extends Lambda implements Function1 {
    public final List<CompletionHandler> handlers;
    public final CompletionHandler lastHandler;

    /**
     * The list is kept by reference, so later changes to it affect the next invoke.
     */
    public CompletionBroadcaster(ArrayList list, CompletionHandler lastHandler) {
        super(1);
        this.handlers = list;
        this.lastHandler = lastHandler;
    }

    // Notifies every handler except the last one, then the last one at the end.
    @Override
    public final Object invoke(Object obj) {
        CompletionState.Entry entry = (CompletionState.Entry) obj;
        List<CompletionHandler> list = this.handlers;
        CompletionHandler last = this.lastHandler;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CompletionHandler handler = list.get(i);
            // Skipping by identity stops the last handler from firing twice when it is also in the
            // list. When the last handler is null, only null entries are skipped.
            if (handler != last) {
                handler.onComplete(entry);
            }
        }
        CompletionHandler finalHandler = this.lastHandler;
        if (finalHandler != null) {
            finalHandler.onComplete(entry);
        }
        return UnitValue.INSTANCE;
    }
}
