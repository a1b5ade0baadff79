/*
 * Turns a map of string parameters into a consent event. An empty map is ignored. Otherwise the
 * gad_idless entry is taken out and may update the stored idless setting and delete the offline
 * upload database. The remaining entries are copied into a Bundle and sent as a setConsent event
 * when the consent flag allows it.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConsentParamHandler implements ParamsCallback {
   public final Context context;
   /**
    * Read once, when the handler is built, from the app-wide settings store.
    */
   public final Settings2 consentStore = AppContainer.INSTANCE.settingsStore.getSettings();

   public ConsentParamHandler(Context context) {
      super();
      this.context = context;
   }

   @Override
   public final void accept(HashMap params) {
      if (!params.isEmpty()) {
         String gadIdless = (String)params.get("gad_idless");
         boolean shouldContinue = true;
         if (gadIdless != null) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // text counts as false. The entry is removed whether or not the flag below lets it
            // take effect.
            boolean idless = Boolean.parseBoolean(gadIdless);
            params.remove("gad_idless");

            if ((Boolean) SharedServices.DEFAULT.tertiaryStore.getValue(FlagKeys.GAD_IDLESS)) {
               Settings2 consentStore = this.consentStore;
               consentStore.setIdlessEnabled(idless);
               // The database is deleted only when both flags are on and idless is true. A false
               // value changes the setting but leaves the database in place.
               if ((Boolean)SharedServices.DEFAULT.tertiaryStore.getValue(FlagKeys.OFFLINE_UPLOAD) && idless) {
                  this.context.deleteDatabase("OfflineUpload.db");
               }
            }
         }

         Bundle bundle = new Bundle();
         // Every remaining key and value must be a String, or the casts throw ClassCastException.
         // Because gad_idless was removed above, it never reaches the bundle.
         for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            bundle.putString(key, value);
         }

         // The bundle is built either way, but it is only sent when the SET_CONSENT flag is true.
         if (!(Boolean)SharedServices.DEFAULT.tertiaryStore.getValue(FlagKeys.SET_CONSENT)) {
            shouldContinue = false;
         }

         if (shouldContinue) {
            ConsentEventDispatcher dispatcher = AppContainer.INSTANCE.eventDispatcher;
            dispatcher.dispatch(new ConsentEvent(4, bundle), "setConsent");
         }

      }
   }
}
