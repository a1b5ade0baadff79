/*
 * Passes ConfigMessage2's default instance to iua; both constructors build identical objects.
 */
package app.core;

public final class DefaultSpec extends iua {
    public DefaultSpec() {
        super(ConfigMessage2.getDefaultInstance());
    }

    // The argument is not used.
    public DefaultSpec(int unused) {
        super(ConfigMessage2.getDefaultInstance());
    }
}
