/*
 * Immutable pair of a text and a cursor position; the constructor takes the position first.
 */
package app.core;

public final class TextWithCursor {
    public final String text;
    public final int cursorPosition;

    public TextWithCursor(int i, String str) {
        this.text = str;
        this.cursorPosition = i;
    }
}
