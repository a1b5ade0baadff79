/*
 * Base of a JSON tree model, offering a checked cast to a primitive and a toString that serializes
 * the element as JSON text.
 */
package app.core;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
   /**
    * Throws IllegalStateException naming the element instead of a ClassCastException when it is
    * not a primitive.
    */
   public final JsonPrimitive asPrimitive() {
      JsonPrimitive primitive;
      if(this instanceof JsonPrimitive) {
         primitive = (JsonPrimitive)this;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Not a JSON Primitive: ");
         message.append(this);
         throw new IllegalStateException(message.toString());
      }

      return primitive;
   }

   @Override
   public final String toString() {
      try {
         if(false) {
            throw (IOException)null;
         }

         StringWriter stringWriter = new StringWriter();
         JsonStreamWriter writer = new JsonStreamWriter(stringWriter);
         writer.lenient = true;
         TypeAdapters.z.c(writer, this);
         return stringWriter.toString();
      } catch (IOException e) {
         // A StringWriter does not fail on I/O, so an IOException is treated as impossible and
         // rethrown as AssertionError.
         throw new AssertionError(e);
      }
   }
}
