/*
 * Handles an incoming event that carries an extras string and an optional expiry, storing both on
 * the shared inspector manager and then asking it to update.
 */
package app.core;

import java.util.Map;

public final class ExtrasListener implements JsEventHandler {
   public final InspectorManager inspector;

   public ExtrasListener(InspectorManager inspector) {
      super();
      if(inspector != null) {
         this.inspector = inspector;
      } else {
         throw new NullPointerException("The Inspector Manager must not be null");
      }
   }

   @Override
   public final void onExtrasReceived(Object source, Map params) {
      // Null params, or params without an extras key, are ignored entirely.
      if(params != null && params.containsKey("extras")) {
         long expires;
         if(params.containsKey("expires")) {
            // A missing expires key, a null value or a non-numeric string all fall back to
            // Long.MAX_VALUE, the largest long.
            try {
               expires = Long.parseLong((String)params.get("expires"));
            } catch (NumberFormatException e) {
               expires = Long.MAX_VALUE;
            }
         } else {
            expires = Long.MAX_VALUE;
         }

         InspectorManager inspector = this.inspector;
         String extras = (String)params.get("extras");
         // The two field writes and the update call share one lock on the manager, so code
         // synchronized on it never sees new extras paired with a stale expiry.
         synchronized(inspector) {
            inspector.extras = extras;
            inspector.expires = expires;
            inspector.update();
         }

      }
   }
}
