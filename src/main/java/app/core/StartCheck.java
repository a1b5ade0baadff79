/*
 * A no-argument callback that starts the owner's session and always returns true.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class StartCheck extends Lambda implements DismissCallback {
   public final SessionHolder owner;

   public StartCheck(SessionHolder owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      this.owner.start();
      return Boolean.TRUE;
   }
}
