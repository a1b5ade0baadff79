/*
 * Keeps one enabled flag derived from three inputs: a visibility value, a pointer count and a
 * manual disabled switch. Observers on the pointer and visibility holders call computeEnabled on
 * every change and write the result into enabledState. disable forces the flag off, and enable
 * clears the switch and recomputes it. Readers get the flag through stateFlow, which is the same
 * holder the observers write.
 */
package app.core;

public final class ButtonEnabledController implements SearchCallback {

   public final VisibilityTracker source;
   public final PointerStateMonitor pointerState;
   public final ValueHolder4<Boolean> enabledState;
   public final ValueHolder4 stateFlow;
   public boolean disabled;

   public ButtonEnabledController(VisibilityTracker tracker, PointerStateMonitor pointerStateMonitor) {
      source = tracker;
      pointerState = pointerStateMonitor;
      // The first value is computed before any observer is attached, while disabled is still
      // false, so it reflects only visibility and the current count.
      enabledState = new ValueHolder4<Boolean>(computeEnabled());

      ValueHolder4 pointerTracker = pointerStateMonitor.state();

      pointerTracker.addObserver(new IntObserver(pointerTracker, pointerTracker, this));

      ValueHolder4 visibilityState = tracker.visibility;

      visibilityState.addObserver(new BoolObserver(visibilityState, visibilityState, this));

      // stateFlow and enabledState name one holder, so isEnabled and getEnabledState see every
      // update.
      stateFlow = enabledState;
   }

   @Override
   public boolean isEnabled() {
      return (Boolean) stateFlow.getValue();
   }

   @Override
   public void disable() {
      disabled = true;
      enabledState.setValue(Boolean.FALSE);
   }

   @Override
   public void enable() {
      disabled = false;
      enabledState.setValue(computeEnabled());
   }

   @Override
   public ValueHolder4 getEnabledState() {
      return stateFlow;
   }

   /**
    * True only when not disabled, visible, and the pointer count is exactly 0. For example,
    * visible with a count of 1 gives false, and a null count also gives false.
    */
   public final boolean computeEnabled() {
      if (!disabled && source.visibility.getValue().booleanValue()) {
         Integer count = (Integer) pointerState.state().getValue();
         if (count != null && count.intValue() == 0) {
            return true;
         }
      }
      return false;
   }
}
