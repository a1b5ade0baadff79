/*
 * Abstract drawing step that renders using a supplied GraphicsState.
 */
package app.core;

public abstract class PaintDrawer {
    public abstract void draw(GraphicsState state);
}
