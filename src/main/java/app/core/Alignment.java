/*
 * Three alignment values for laying out content: center, start and end.
 */
package app.core;

public enum Alignment {
    Center,
    Start,
    End;

    Alignment() {
    }
}
