/*
 * Three constants, None, Selection and Cursor, with ordinals 0, 1 and 2.
 */
package app.core;

public enum TextSelectionMode {
    None,
    Selection,
    Cursor;

    TextSelectionMode() {
    }
}
