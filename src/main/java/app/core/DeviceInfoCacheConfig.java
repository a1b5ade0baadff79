/*
 * Declares the device info cache expiry flag, a long defaulting to 300000 ms.
 */
package app.core;

public final class DeviceInfoCacheConfig {
    public static final ConfigFlag deviceInfoCacheExpiry = ConfigFlag.ofLong(300000L, "gads:device_info_caching_expiry_ms:expiry");
}
