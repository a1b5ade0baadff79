/*
 * Path-drawing contract. It covers absolute moves, lines and curves, relative forms taking dx and
 * dy offsets, rectangles and rounded shapes, bounds and emptiness queries, reset, and op for
 * combining two paths.
 */
package app.core;

public interface PathBuilder {
    void addPathData(RoundRect data);

    void addRect(FloatRect2 rect2);

    void arcTo(float x1, float y1, float x, float y);

    void close();

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    FloatRect2 getBounds();

    boolean isEmpty();

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    boolean op(PathBuilder path1, PathBuilder path2, int i);

    void quadTo(float cx, float cy, float x, float y);

    void rCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3);

    void rLineTo(float dx, float dy);

    void rMoveTo(float dx, float dy);

    void reset();
}
