// Stand-in for com.google.ads.consent.ConsentInfoUpdateListener of Google's Consent SDK (not served from Maven Central).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
