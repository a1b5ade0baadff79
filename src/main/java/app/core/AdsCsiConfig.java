/*
 * Declares two config flags for CSI reporting: a string flag for the server URL and a boolean flag
 * that turns reporting on, off by default.
 */
package app.core;

public final class AdsCsiConfig {

    public static final ConfigFlag csiServerUrl =
            ConfigFlag.stringFlag(
                    "gads:sdk_csi_server",
                    "https://csi.gstatic.com/csi"
            );

    public static final ConfigFlag csiEnabledFlag =
            ConfigFlag.booleanFlag(
                    "gads:enabled_sdk_csi",
                    false
            );
}
