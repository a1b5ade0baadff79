/*
 * A Runnable that delivers one event to every listener holder in a shared set. It skips released
 * holders.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier implements Runnable {
    public final int event;
    public final ListenerInvoker invoker;
    public final CopyOnWriteArraySet listeners;

    public ListenerNotifier(CopyOnWriteArraySet listeners, int event, ListenerInvoker invoker) {
        this.listeners = listeners;
        this.event = event;
        this.invoker = invoker;
    }

    @Override
    public final void run() {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed during
        // delivery do not affect this pass.
        CopyOnWriteArraySet copyOnWriteArraySet = this.listeners;
        int i = this.event;
        ListenerInvoker listenerInvoker = this.invoker;
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) copyOnWriteArraySet) {
            if (!holder.released) {
                // An event of -1 marks holders for the iteration-finished event and invokes them
                // without recording any flag.
                if (i != -1) {
                    holder.flagsBuilder.add(i);
                }
                holder.needsIterationFinishedEvent = true;
                listenerInvoker.invoke(holder.listener);
            }
        }
    }
}
