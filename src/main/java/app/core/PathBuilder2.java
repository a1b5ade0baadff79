/*
 * Records path drawing commands in call order, with each method appending exactly one PathNode to
 * the commands list. The list therefore replays the path as it was built. Arguments are stored as
 * given, with nothing validated or drawn here.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PathBuilder2 {
    /**
     * Public and mutable, so callers can read or replace the recorded commands directly.
     */
    public List commands;

    public PathBuilder2() {
        commands = new ArrayList();
    }

    /**
     * Starts with an empty list, the same as the no-argument constructor.
     */
    public PathBuilder2(int i) {
        ArrayList list = new ArrayList<>();
        commands = list;
    }

    public final void close() {
        PathNode.Close node = ((PathNode.Close) null).INSTANCE;
        commands.add(node);
    }

    public final void cubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        // The six floats reach the node in the same order they arrive, and the same holds for
        // every other command method.
        PathNode.CubicTo node = new PathNode.CubicTo(f, f2, f3, f4, f5, f6);
        commands.add(node);
    }

    public final void curveTo(float f, float f2, float f3, float f4, float f5, float f6) {
        PathNode.CurveTo node = new PathNode.CurveTo(f, f2, f3, f4, f5, f6);
        commands.add(node);
    }

    public final void horizontalTo(float f) {
        PathNode.HorizontalTo node = new PathNode.HorizontalTo(f);
        commands.add(node);
    }

    public final void verticalTo(float f) {
        PathNode.VerticalTo node = new PathNode.VerticalTo(f);
        commands.add(node);
    }

    public final void moveTo(float f, float f2) {
        PathNode.MoveTo node = new PathNode.MoveTo(f, f2);
        commands.add(node);
    }

    public final void lineTo(float f, float f2) {
        PathNode.LineTo node = new PathNode.LineTo(f, f2);
        commands.add(node);
    }

    public final void relativeMoveTo(float f, float f2) {
        PathNode.RelativeMoveTo node = new PathNode.RelativeMoveTo(f, f2);
        commands.add(node);
    }

    public final void quadTo(float f, float f2, float f3, float f4) {
        PathNode.QuadTo node = new PathNode.QuadTo(f, f2, f3, f4);
        commands.add(node);
    }

    public final void relativeQuadTo(float f, float f2, float f3, float f4) {
        PathNode.RelativeQuadTo node = new PathNode.RelativeQuadTo(f, f2, f3, f4);
        commands.add(node);
    }

    public final void arcTo(float f) {
        PathNode.ArcTo node = new PathNode.ArcTo(f);
        commands.add(node);
    }
}
