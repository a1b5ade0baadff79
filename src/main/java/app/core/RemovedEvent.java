/*
 * Event wrapper for a removed coroutine job; toString renders it as Removed[item], for example
 * Removed[null] when item is null.
 */
package app.core;

public final class RemovedEvent {
    public final CoroutineJob item;

    public RemovedEvent(CoroutineJob item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextUtil.builderOf("Removed[");
        builder.append(this.item);
        builder.append(']');
        return builder.toString();
    }
}
