/*
 * Extends MeasureSource with two per-line integer queries taking a line index.
 */
package app.core;

public interface TextBuffer extends MeasureSource {
    int getSize(int line);
    int measure(int lineNumber, boolean collapseLine);
}
