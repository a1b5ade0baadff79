/*
 * Transition for one view that holds its binding, index, selected and hold-before flags and a
 * callback, on top of a BaseTransition built from the host.
 */
package app.core;

import android.view.View;

public final class ViewHolderTransition extends BaseTransition {
   public final PlaybackDevice binding;
   public final TransitionCallback callback;
   public final boolean holdBefore;
   public final int index;
   public final boolean selected;
   public final View view;
   /**
    * The constructor does not set job, so it stays null until assigned.
    */
   public TransitionJob job;

   public ViewHolderTransition(TransitionHost host, View view, PlaybackDevice binding, TransitionOptions options, int index, boolean holdBefore, boolean selected, TransitionCallback callback) {
      super(host);
      this.view = view;
      this.binding = binding;
      this.index = index;
      this.holdBefore = holdBefore;
      this.selected = selected;
      this.callback = callback;
   }
}
