// Stand-in for com.google.ads.consent.DebugGeography of Google's Consent SDK (not served from Maven Central).
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
