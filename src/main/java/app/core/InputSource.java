/*
 * Small value type that wraps an int and compares, hashes and prints by that int.
 */
package app.core;

public final class InputSource {
    public final int value;

    public InputSource(int i) {
        this.value = i;
    }

    public final boolean equals(Object obj) {
        int i = this.value;
        return (obj instanceof InputSource) && i == ((InputSource) obj).value;
    }

    public final int hashCode() {
        return this.value;
    }

    /**
     * A value of 1 prints "Touch", 2 prints "Keyboard", and any other value, such as 0 or 3,
     * prints "Error".
     */
    public final String toString() {
        int i = this.value;
        if (i == 1) {
            return "Touch";
        }
        return i == 2 ? "Keyboard" : "Error";
    }
}
