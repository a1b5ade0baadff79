/*
 * Observer that sets the width fixed at construction on each property node it is applied to.
 */
package app.core;

public final class StrokeWidthModifier implements Observer2 {
    public final float width;

    public StrokeWidthModifier(float f) {
        this.width = f;
    }

    @Override
    public final void apply(Object obj) {
        float value = this.width;
        PropertyNode node = (PropertyNode) obj;
        int flags = ModuleFlags.DEFAULT;
        node.setWidth(value);
    }
}
