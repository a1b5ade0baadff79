/*
 * An enum with a single constant whose value is the string "server".
 */
package app.core;

public enum ServerKind {

    server("server");
    public final String value;

    private ServerKind(String value) {
        this.value = value;
    }
}
