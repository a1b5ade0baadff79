/*
 * Registers consent-related flags against the flag content URI when the class loads, and exposes
 * one long flag through getConsentState. The three boolean flags are registered only and are not
 * kept in fields.
 */
package app.core;

import android.net.Uri;

public final class MeasurementConsentFlags implements ConsentFlagSource
{
    public static final ConfigFlag consentFlag;
    
    static {
        final Uri contentUri = FlagUri.contentUri();
        final FlagBuilder flagBuilder = new FlagBuilder(contentUri, false, true);
        flagBuilder.booleanFlag("measurement.client.consent_state_v1", true);
        flagBuilder.booleanFlag("measurement.client.3p_consent_state_v1", true);
        flagBuilder.booleanFlag("measurement.service.consent_state_v1_W36", true);
        // longFlag takes its default value first and the name second, the reverse of booleanFlag's
        // argument order.
        consentFlag = flagBuilder.longFlag(203600L, "measurement.service.storage_consent_support_version");
    }
    
    @Override
    public final long getConsentState() {
        // The unchecked cast and unboxing throw if the flag value is not a non-null Long.
        return (Long)MeasurementConsentFlags.consentFlag.get();
    }
}
