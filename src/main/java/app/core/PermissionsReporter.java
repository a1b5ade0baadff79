/*
 * Writes a fixed list of permission names into a Bundle.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;

public final class PermissionsReporter implements Binder2 {
   public final ArrayList permissions;

   public PermissionsReporter(ArrayList permissions) {
      super();
      this.permissions = permissions;
   }

   @Override
   public final void report(Object bundle) {
      // The argument must be a Bundle. The list is stored under the android_permissions key,
      // replacing any earlier value there.
      ArrayList permissions = this.permissions;
      ((Bundle) bundle).putStringArrayList("android_permissions", permissions);
   }
}
