/*
 * On sync, copies the observed palette's current level into the session layer, but only while that
 * layer is active; an inactive layer keeps its level.
 */
package app.core;

public final class PendingSaveAction extends PropertySync {
    public final BufferedLayer session;

    public PendingSaveAction(ColorPalette2 observableValue, BufferedLayer session) {
        super(observableValue);
        this.session = session;
    }

    @Override
    public final void sync() {
        // Read before the active check, so the source is queried even when nothing is written.
        int level = ((ColorPalette2) source).get();
        BufferedLayer bufferedLayer = this.session;
        if (bufferedLayer.active) {
            bufferedLayer.setLevelDirect(level);
        }
    }
}
