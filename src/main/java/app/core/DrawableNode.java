/*
 * Base for drawable content carrying alpha, layout direction, color filter and visibility state;
 * subclasses draw into a DrawTarget and report an intrinsic size as a long.
 */
package app.core;

public abstract class DrawableNode {
    public float alpha = 1.0f;
    public LayoutDir layoutDirection = LayoutDir.Ltr;
    public ColorFilterHolder colorFilter;
    public PaintObject owner;
    public boolean visible;

    public boolean applyAlpha(float alpha) {
        return false;
    }

    public boolean applyColorFilter(ColorFilterHolder colorFilter) {
        return false;
    }

    public void onLayoutDirectionChanged(LayoutDir layoutDirection) {
    }

    public abstract void draw(DrawTarget scope);

    public abstract long getIntrinsicSize();
}
