/*
 * Immutable consent values that copy themselves into a Bundle under fixed keys when bound.
 */
package app.core;

import android.os.Bundle;

public final class ConsentData implements BundleBinder {
   public final String consentString;
   public final String fcConsent;
   public final Bundle iabConsentInfo;

   public ConsentData(String consentString, String fcConsent, Bundle iabConsentInfo) {
      this.consentString = consentString;
      this.fcConsent = fcConsent;
      this.iabConsentInfo = iabConsentInfo;
   }

   @Override
   public final void bind(Object value) {
      // The argument must be a Bundle or a ClassCastException follows, and null fields are stored
      // as null entries under their keys.
      Bundle bundle = (Bundle)value;
      bundle.putString("consent_string", this.consentString);
      bundle.putString("fc_consent", this.fcConsent);
      bundle.putBundle("iab_consent_info", this.iabConsentInfo);
   }
}
