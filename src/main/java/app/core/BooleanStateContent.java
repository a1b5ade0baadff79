/*
 * Packages a call to AppUtils3.ComposeDialogContent as a two-argument function, so the two Boolean
 * observables and the saved flags can be replayed later with whichever composer is passed in.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanStateContent extends Lambda implements Function2 {
   public final int changedFlags;
   public final Observable<Boolean> first;
   public final Observable<Boolean> second;

   public BooleanStateContent(Observable<Boolean> first, Observable<Boolean> second, int changedFlags) {
      super(2);
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposeState composer = (ComposeState)composerArg;
      ((Number)changedArg).intValue();
      // Bit 1 is forced on in the stored flags, and the incoming changed argument is read but not
      // used.
      AppUtils3.ComposeDialogContent(this.first, this.second, composer, this.changedFlags | 1);
      return Unit.INSTANCE;
   }
}
