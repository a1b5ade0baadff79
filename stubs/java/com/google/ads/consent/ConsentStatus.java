// Stand-in for com.google.ads.consent.ConsentStatus of Google's Consent SDK (not served from Maven Central).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
