/*
 * Supplies a SourceConfig to callers through one getter.
 */
package app.core;

public interface ConfigSource {
    SourceConfig getConfig();
}
