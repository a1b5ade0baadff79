/*
 * On start, tells the view model to clear its search state and then reports the text range of any
 * pending result; stop does nothing.
 */
package app.core;

import kotlin.Unit;
import eltatro.T2S.file.simple.SimpleTextViewVM;

public final class SimpleTextBinder implements PlaybackListener {
   public final SimpleTextHolder $this_collectSearchEvents;

   public SimpleTextBinder(SimpleTextHolder holder) {
      super();
      this.$this_collectSearchEvents = holder;
   }

   @Override
   public final void onStart() {
      ObservableState<OneShotEvent<Unit>> clearEvent = this.$this_collectSearchEvents.getViewModel().clearEvent;
      Object unit = Unit.INSTANCE;
      ArrayUtils.emitWrapped(clearEvent, unit);
      SimpleTextViewVM viewModel = this.$this_collectSearchEvents.getViewModel();
      // With no pending result the placeholder is Unit, which is not a TextLayoutSource, so the
      // view model gets a null range; a pending result of any other type also gives null.
      Object pending = this.$this_collectSearchEvents.getViewModel().pendingResult;
      Object source;
      if(pending != null) {
         source = pending;
      } else {
         source = unit;
      }

      viewModel.onSearchRangeChanged(source instanceof TextLayoutSource ? ((TextLayoutSource)source).getRange() : null);
   }

   @Override
   public final void onStop() {
   }
}
