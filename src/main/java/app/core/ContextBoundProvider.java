/*
 * Creates a new ContextBoundObject on each get, from the Context that the wrapped provider
 * returns.
 */
package app.core;

import android.content.Context;

public final class ContextBoundProvider
   implements Provider2 {

   public final Provider3 contextProvider;
   @Override
   public final Object get() {
      Context context = (Context)this.contextProvider.get();
      return new ContextBoundObject(context);
   }

   public ContextBoundProvider(
      Provider3 contextProvider
   ) {

      this.contextProvider = contextProvider;
   }
}
