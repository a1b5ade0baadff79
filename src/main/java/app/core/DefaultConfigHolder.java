/*
 * Config container holding one mutable pending targeting value, left null by both constructors.
 */
package app.core;

public final class DefaultConfigHolder implements ConfigContainer {
    public TargetingInfo pendingConfig;

    public DefaultConfigHolder() {}

    public DefaultConfigHolder(int i) {}
}
