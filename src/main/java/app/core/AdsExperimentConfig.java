/*
 * Declares one static string ConfigFlag, panExperiment, created through ConfigFlag.stringFlag.
 */
package app.core;

public final class AdsExperimentConfig {
    public static final ConfigFlag panExperiment = ConfigFlag.stringFlag("gads:pan:experiment_id", "");

}
