/*
 * Event handler that queues a TaggedRunnable on its QrHolder's executor when the holder accepts
 * the event parameters.
 */
package app.core;

import java.util.Map;

public final class MapListener implements JsEventHandler {
    public final QrHolder holder;

    public MapListener(QrHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void handle(Object source, Map params) {
        // Rejected parameters do nothing, and the source argument is not consulted.
        if(QrHolder.accepts(this.holder, params)) {
            this.holder.executor.execute(new TaggedRunnable(2, this));
        }
    }
}
