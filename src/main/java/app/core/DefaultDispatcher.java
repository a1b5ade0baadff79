/*
 * Dispatcher whose base receives a factory-made instance.
 */
package app.core;

public final class DefaultDispatcher extends BaseDispatcher {
   public DefaultDispatcher() {
      super(DispatcherFactory.create());
   }

   /**
    * The variant is ignored, so both constructors build the same dispatcher.
    */
   public DefaultDispatcher(int variant) {
      super(DispatcherFactory.create());
   }
}
