/*
 * Enum of three input kinds, each paired with its lowercase string form.
 */
package app.core;

public enum InputType {
    command("command"),
    checkBox("checkbox"),
    radio("radio");

    public final String value;

    InputType(String value) {
        this.value = value;
    }
}
