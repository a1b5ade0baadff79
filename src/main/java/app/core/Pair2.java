/*
 * Immutable holder pairing form data with its form type.
 */
package app.core;

public final class Pair2 {
   public final FormData formData;
   public final FormType type;

   public Pair2(FormData formData, FormType type) {
      this.formData = formData;
      this.type = type;
   }
}
