/*
 * Serializable person record with a name, a sort key and roles, which converts itself to a
 * JSONObject.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersonEntry implements JsonConvertible, Serializable {
   public String sortAs;
   /**
    * The person's name.
    */
   public Publication name = new Publication();
   public ArrayList roles = new ArrayList<>();

   public PersonEntry() {
      new ArrayList<>();
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", this.name.text);
      // Empty roles produce no roles key at all rather than an empty array.
      if(!this.roles.isEmpty()) {
         jsonObject.put("roles", JsonConverter.toJsonArray(this.roles));
      }

      // org.json's put removes the key when the value is null, so a null sortAs, like a null name
      // text, leaves its key out.
      jsonObject.put("sortAs", this.sortAs);
      return jsonObject;
   }
}
