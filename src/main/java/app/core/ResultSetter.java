/*
 * Applies one stored value to a target chosen by kind: kind 0 writes a Boolean into a Bundle, and
 * any other kind writes a string into a nested JSON object.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultSetter implements Binder2 {
   public final int kind;
   public final Object value;

   public ResultSetter(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final void apply(Object target) {

      if (this.kind != 0) {
         JSONObject json = (JSONObject) target;
         try {
            JSONObject nested = JsonHelper.nestedObject("", json);
            // TextUtils.isEmpty is true for both null and empty strings, so neither adds the key.
            if (!TextUtils.isEmpty((String) this.value)) {
               nested.put("attok", (String) this.value);
            }
         } catch (JSONException e) {
            Logger2.i();
         }
         return;
      }

      Bundle bundle = (Bundle) target;
      Boolean enabled = (Boolean)this.value;
      // A null value leaves the bundle unchanged.
      if(enabled != null) {
         bundle.putBoolean("hw_accel", enabled.booleanValue());
      }

   }
}
