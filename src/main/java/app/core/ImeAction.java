/*
 * Wraps an int action code as a value object: equality and hash use only the code, and toString
 * gives its name.
 */
package app.core;

public final class ImeAction {
    public final int value;

    public ImeAction(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 7 map to names; any other value, negatives included, gives "Invalid".
     */
    public static String toString(int i) {
        return i == 0 ? "None" : (i == 1 ? "Default" : (i == 2 ? "Go" : (i == 3 ? "Search" : (i == 4 ? "Send" : (i == 5 ? "Previous" : (i == 6 ? "Next" : (i == 7 ? "Done" : "Invalid")))))));
    }

    @Override
    public final boolean equals(Object object) {
        int value = this.value;
        return object instanceof ImeAction && value == ((ImeAction) object).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return ImeAction.toString(this.value);
    }
}
