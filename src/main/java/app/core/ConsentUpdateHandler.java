/*
 * Turns a consent JSON response into a timestamped decision for the holder's listener.
 */
package app.core;

import org.json.JSONObject;

public final class ConsentUpdateHandler implements JsonResponseHandler {
   public final ConsentHolder holder;

   @Override
   public final void onConsentResponse(JSONObject response) {
      long timestamp = response.optLong("timestamp");
      // npa_reset wins and gives -1, else npa true gives 1, else 0; missing keys read as false,
      // and a missing timestamp as 0.
      int npaDecision = response.optBoolean("npa_reset")?-1:(response.optBoolean("npa")?1:0);
      ((NpaListener)this.holder.listener).onNpaDecision(timestamp, npaDecision);
   }

   public ConsentUpdateHandler(ConsentHolder holder) {
      this.holder = holder;
   }
}
