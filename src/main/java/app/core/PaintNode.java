/*
 * Base for ripple-style indication drawers. Subclasses add and remove ripples for each screen
 * state, while drawStateLayer paints the shared press state layer as a filled circle tinted by the
 * layer's current alpha. The circle is clipped to the drawing bounds only when the layer is
 * bounded.
 */
package app.core;

public abstract class PaintNode implements IndicationDrawer {
    /**
     * Created once for each node from the enabled state and flag passed in; its alpha value
     * decides whether drawStateLayer paints anything.
     */
    public final PressStateLayer stateLayer;

    public PaintNode(ValueHolder enabledState, boolean strokeCap) {
        this.stateLayer = new PressStateLayer(enabledState, strokeCap);
    }

    public abstract void addRipple(ScreenState screenState, NavigationProvider resourceLocator);

    public final void drawStateLayer(float radius, long color, DrawingScope drawScope) {
        PressStateLayer layer = this.stateLayer;
        // Throws NullPointerException if the layer is null, before any drawing starts.
        layer.getClass();
        // A NaN radius means the radius is derived from the drawing bounds.
        float f = Float.isNaN(radius) ? RippleMath.endRadius(drawScope, layer.bounded, drawScope.size()) : drawScope.toPx(radius);
        float floatValue = ((Number) layer.alpha.value()).floatValue();
        // An alpha of 0 or below draws nothing, so an invisible state layer causes no canvas work.
        if (floatValue > 0.0f) {
            // Tinted colour built from the given colour and the layer's current alpha.
            long tinted = ItemInfo.copy(color, floatValue, 0.0f, 0.0f, 0.0f, 14);
            if (layer.bounded) {
                float width = SizeMath.width(drawScope.size());
                float height = SizeMath.height(drawScope.size());
                CanvasDrawContext drawContext = drawScope.drawContext();
                // The size and the canvas state are saved before clipping and restored afterwards,
                // so the clip rectangle does not carry over into later drawing on the same scope.
                long savedSize = drawContext.getSize();
                drawContext.getCanvas().save();
                drawContext.transform.clipRect(0.0f, 0.0f, width, height, 1);
                DrawDefaults.drawCircle(drawScope, tinted, f, 0L, null, 124);
                drawContext.getCanvas().restore();
                drawContext.setSize(savedSize);
            } else {
                DrawDefaults.drawCircle(drawScope, tinted, f, 0L, null, 124);
            }
        }
    }

    public abstract void removeRipple(ScreenState screenState);
}
