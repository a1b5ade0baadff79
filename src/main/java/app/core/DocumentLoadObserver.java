/*
 * Observer that runs a pending one-shot action against the file page when the observed data
 * delivers it.
 */
package app.core;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DocumentLoadObserver extends CallbackBase<Resource<Function1<FileViewFragment, Unit>>> {
   public final FileViewFragment fragment;

   @Override
   public final void onChanged(Resource<Function1<FileViewFragment, Unit>> event) {
      // The event is marked consumed before the action runs, so a redelivered value after
      // reobserving does not run it twice; null events are ignored.
      if(event != null && !event.isConsumed()) {
         Function1<FileViewFragment, Unit> callback = event.getValue();
         event.markConsumed();
         callback.invoke(this.fragment);
      }

   }

   public DocumentLoadObserver(LiveData<Resource<Function1<FileViewFragment, Unit>>> observed, FileViewFragment fragment) {
      super(observed);
      this.fragment = fragment;
   }
}
