/*
 * Wraps an integer text direction code with value-based equality and a readable name.
 */
package app.core;

public final class TextDirectionMode {
    public final int value;

    public TextDirectionMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        int value = this.value;
        return o instanceof TextDirectionMode && value == ((TextDirectionMode) o).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        int value = this.value;
        // Codes 1 to 5 map to names, and any other value, such as 0 or 6, prints as Invalid but
        // still compares by value.
        return value == 1 ? "Ltr"
                : value == 2 ? "Rtl"
                : value == 3 ? "Content"
                : value == 4 ? "ContentOrLtr" : value == 5 ? "ContentOrRtl" : "Invalid";
    }
}
