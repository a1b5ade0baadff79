/*
 * Queued task that reads its target as a color int and passes the callback a text color
 * contrasting with it.
 */
package app.core;

public final class PowerStateCallTask extends QueuedTask {
    public final ColorPalette2 callback;

    public PowerStateCallTask(BaseLayer layer, ColorPalette2 palette) {
        super(1, layer);
        this.callback = palette;
    }

    @Override
    public final void execute() {
        int value = ((ColorValue) this.target).intValue();
        this.callback.accept(Checks.contrastTextColor(value));
    }
}
