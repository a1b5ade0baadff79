/*
 * Reacts to a Resource update, and does nothing if the resource is already ready. Otherwise it
 * takes the resource's value as an integer position, consumes the resource and scrolls the
 * highlights to the range [index, index+1). It then posts a ReplayRunnable to run after 200 ms.
 */
package app.core;

public final class PollingTask extends CallbackBase {
   public final TextLayoutSource counter;
   public final LifecycleOwnerProvider resultHandler;
   public final ProgressReporter reporter;

   public PollingTask(ObservableState publisher, ObservableState target, TextLayoutSource counter, LifecycleOwnerProvider resultHandler, ProgressReporter reporter) {
      super(target);
      this.counter = counter;
      this.resultHandler = resultHandler;
      this.reporter = reporter;
   }

   @Override
   public final void execute(Object value) {
      Resource resource = (Resource)value;
      if (!resource.isReady()) {
         Object position = resource.getValue();
         resource.consume();
         // The value must be a Number; for position 5 the requested range is 5 to 6.
         int index = ((Number)position).intValue();
         HighlightAdapter highlights = this.counter;
         HighlightRange range = highlights.clampRange(index, index + 1);
         // When clampRange returns null, the scroll is skipped, but the replay below is still
         // posted.
         if (range != null) {
            highlights.scrollToHighlight(highlights.findOverlapping(range), range, 3, true);
         }

         MainHandler.postDelayed(new ReplayRunnable(this.resultHandler, this.reporter), 200L);
      }
   }
}
