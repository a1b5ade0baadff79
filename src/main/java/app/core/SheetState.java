/*
 * Three states of a sheet: hidden, fully expanded or half expanded.
 */
package app.core;

public enum SheetState {
    Hidden, Expanded, HalfExpanded;
}
