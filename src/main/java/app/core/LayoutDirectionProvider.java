/*
 * Interface for sources that also expose a layout direction.
 */
package app.core;

public interface LayoutDirectionProvider extends ColorSource {
    FrameContext getLayoutDirection();
}
