/*
 * Holds an enabled flag and a callback wrapper built from this holder and the given source.
 */
package app.core;

public final class ObserverHolder {
   public boolean enabled;
   public final Object callback;

   public ObserverHolder(ObserverSource observerSource) {
      super();
      this.callback = new CallbackWrapper(this, observerSource);
   }

}
