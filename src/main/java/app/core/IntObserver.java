/*
 * Recomputes the owning controller's enabled flag whenever the observed pointer count changes;
 * computeEnabled rereads the count itself.
 */
package app.core;

public final class IntObserver extends Observer {

   public final ButtonEnabledController controller;

   public IntObserver(ValueHolder4 source, ValueHolder4 observed, ButtonEnabledController widget) {
      super(observed);
      controller = widget;
   }

   @Override
   public final void onChanged(Object value) {
      Integer count = (Integer) value;
      controller.enabledState.setValue(controller.computeEnabled());
   }
}
