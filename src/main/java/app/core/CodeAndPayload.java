/*
 * Immutable pair that carries an integer code together with its payload.
 */
package app.core;

public final class CodeAndPayload {
    public final int code;
    public final Payload payload;

    public CodeAndPayload(int code, Payload payload) {
        this.code = code;
        this.payload = payload;
    }
}
