/*
 * Immutable pair of a name and whether it is enabled.
 */
package app.core;

public final class NamedFlag {
   public final String name;
   public final boolean enabled;

   public NamedFlag(String name, boolean enabled) {
      this.name = name;
      this.enabled = enabled;
   }
}
