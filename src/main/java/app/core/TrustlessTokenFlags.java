/*
 * Holds one static ConfigFlag, created from the value 2000 and a timeout key.
 */
package app.core;

public final class TrustlessTokenFlags {
    public static final ConfigFlag trustlessTokenTimeoutFlag = ConfigFlag.create(2000L, "gads:timeout_for_trustless_token:millis");
}
