/*
 * Starts with the source palette's current value and registers a PendingSaveAction, which holds
 * both palettes, on the source. active starts true.
 */
package app.core;

/**
 * An activity's own copy of a theme palette: it follows the palette while active, and stops
 * following once the activity's theme is reset.
 */
public final class BufferedLayer extends ColorPalette2 {
    public final PendingSaveAction observer;
    public boolean active = true;

    public BufferedLayer(ColorPalette2 source) {
        super(source.get());
        this.observer = new PendingSaveAction(source, this);
        source.addOnPropertyChangedCallback(this.observer);
    }

    /**
     * Changes only this copy; the source palette keeps its own value.
     */
    public void setLevelDirect(int level) {
        set(level);
    }
}
