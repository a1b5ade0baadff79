/*
 * Exception carrying only a message; the other two parent arguments are null.
 */
package app.core;

public final class ConfigException extends BaseException {
    public ConfigException(String str) {
        super(str, null, null);
    }
}
