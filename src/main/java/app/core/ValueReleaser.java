/*
 * On release, hands a snapshot of a held ScreenState to an optional listener and then clears the
 * holder. The holder's value must be a ScreenState or null.
 */
package app.core;

public final class ValueReleaser implements DismissListener {
    public final ValueHolder holder;
    public final ComposeContext listener;
    public ValueReleaser(ValueHolder holder, ComposeContext listener) {
        super();
        this.holder = holder;
        this.listener = listener;

    }

    @Override
    public final void release() {
        ScreenState state = (ScreenState) this.holder.getValue();
        if (state != null) {
            ScreenStateSnapshot snapshot = new ScreenStateSnapshot(state);
            ComposeContext listener = this.listener;
            if (listener != null) {
                listener.accept(snapshot);
            }

            // Clearing the holder means a second release finds null and does nothing.
            this.holder.setValue((Object) null);
        }

    }
}
