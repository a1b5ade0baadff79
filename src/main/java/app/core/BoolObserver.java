/*
 * Recomputes the owning controller's enabled flag whenever the observed visibility value changes.
 */
package app.core;

public final class BoolObserver extends Observer {

   public final ButtonEnabledController controller;

   public BoolObserver(ValueHolder4 source, ValueHolder4 observed, ButtonEnabledController widget) {
      super(observed);
      controller = widget;
   }

   /**
    * The delivered value plays no part in the result, because computeEnabled rereads visibility,
    * the pointer count and the disabled switch itself.
    */
   @Override
   public final void onChanged(Object value) {
      Boolean visible = (Boolean) value;
      controller.enabledState.setValue(controller.computeEnabled());
   }
}
