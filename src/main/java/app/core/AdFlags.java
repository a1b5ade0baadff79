/*
 * Declares three boolean flags, each built by tv7.c from a string key and each defaulting to
 * false.
 */
package app.core;

public final class AdFlags {
    public static final tv7 forceDynamiteLoadingEnabled = tv7.c("gad:force_dynamite_loading_enabled", false);
    public static final tv7 forceLocalLoadingEnabled = tv7.c("gad:force_local_loading_enabled", false);
    public static final tv7 sdkCsiWriteToFile = tv7.c("gads:sdk_csi_write_to_file", false);
}
