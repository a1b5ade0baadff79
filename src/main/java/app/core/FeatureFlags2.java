/*
 * Holds one mutable global switch that starts true and can be changed by any code.
 */
package app.core;

public final class FeatureFlags2 {
    public static boolean enabled = true;
}
