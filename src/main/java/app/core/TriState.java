/*
 * Enum of three states: On, Off and Indeterminate.
 */
package app.core;

public enum TriState {
    On,
    Off,
    Indeterminate;

    private TriState(){
    }
}
