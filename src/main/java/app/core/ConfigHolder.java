/*
 * Holds one ConfigData instance, fixed at construction and never replaced.
 */
package app.core;

public final class ConfigHolder {
    public final ConfigData config;

    public ConfigHolder(ConfigData configData) {
        this.config = configData;
    }
}
