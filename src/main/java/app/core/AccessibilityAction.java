/*
 * Pairs a text label with a function-typed action and gives the pair value semantics: two
 * instances are equal when both label and action match, with nulls allowed on either side, and the
 * hash and string forms are built from the same two fields.
 */
package app.core;

import kotlin.Function;

public final class AccessibilityAction<T extends Function<? extends Boolean>> {
   public final String label;
   public final T action;

   public AccessibilityAction(String varLabel, T varAction) {
      super();
      this.label = varLabel;
      this.action = varAction;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AccessibilityAction)) {
         return false;
      } else {
         String label = this.label;
         AccessibilityAction that = (AccessibilityAction)other;
         if(!ErrorUtils.equalsNullSafe(label, that.label)) {
            return false;
         } else {
            return ErrorUtils.equalsNullSafe(this.action, that.action);
         }
      }
   }

   @Override
   public final int hashCode() {
      String label = this.label;
      // Null fields hash as 0, so an instance with both fields null hashes to 0; otherwise the
      // result is the label hash times 31 plus the action hash.
      int result = (label != null ? label.hashCode() : 0) * 31;
      T action = this.action;
      return result + (action != null ? action.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return StringBuilderFactory.create("AccessibilityAction(label=").append(this.label).append(", action=").append(this.action).append(')').toString();
   }
}
