package app.core;

public final class NoOpConsumer implements Observer2 {
    public final int mode;

    /**
     * Mode 0 marks the default instance.
     */
    public NoOpConsumer() {
        this.mode = 0;
    }

    /**
     * Any argument gives mode 1; the value passed is ignored.
     */
    public NoOpConsumer(int i) {
        this.mode = 1;
    }

    // Receives the event without acting on it in either mode.
    @Override
    public final void accept(Object obj) {
        int currentMode = this.mode;
        Event event = (Event) obj;
    }
}
