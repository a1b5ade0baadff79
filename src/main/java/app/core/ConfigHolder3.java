/*
 * Holds one ConfigDelegate, fixed at construction.
 */
package app.core;

public final class ConfigHolder3 {
    public final ConfigDelegate delegate;

    public ConfigHolder3(ConfigDelegate delegate) {
        this.delegate = delegate;
    }
}
