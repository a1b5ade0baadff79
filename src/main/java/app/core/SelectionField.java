/*
 * Names the three text-selection positions: the cursor, the selection start and the selection end.
 */
package app.core;

public enum SelectionField {
    Cursor,
    SelectionStart,
    SelectionEnd
}
