/*
 * Three bridge modes. toString returns each mode's lowercase label, for example "native", instead
 * of the constant name.
 */
package app.core;

public enum JsBridgeMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String label;

    JsBridgeMode(String str) {
        this.label = str;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.label;
    }
}
