/*
 * Observer that casts each received object to Event and calls its onRepeat with the stored
 * integer.
 */
package app.core;

public final class ValueConsumer4 implements Observer2 {
    public final int value;

    public ValueConsumer4(int value, EventData first, EventData second, EventDetails details) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        int current = this.value;
        ((Event) obj).onRepeat(current);
    }
}
