/*
 * Reacts to a range that is either an Integer pair or null. A pair marks that range in the editor,
 * then selects it and scrolls it into view. Null clears the marked flag and removes the highlight
 * span from the text.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.text.Spannable;

import eltatro.T2S.file.text.edit.EditText;
import eltatro.android.widget.textview.MarkHelper;
import eltatro.android.widget.textview.MarkableEditText;

public final class SelectionChangeHandler extends Lambda implements Function1 {
   public final EditText editText;

   public SelectionChangeHandler(EditText editText) {
      super(1);
      this.editText = editText;
   }

   @Override
   public final Object invoke(Object value) {
      TwoValuePair<Integer, Integer> range = (TwoValuePair<Integer, Integer>) value;
      if (range != null) {
         MarkableEditText text = this.editText;
         // Unboxing fails with NullPointerException if either side of the pair is null.
         int start = range.first;
         int end = range.second;
         text.marker.mark(start, end);
         this.editText.selectAndReveal(start, end);
      } else {
         MarkHelper helper = this.editText.marker;
         helper.marked = false;
         CharSequence text = helper.provider.getText();
         // When the text is not Spannable, only the flag is cleared and no span is removed.
         if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(helper.span);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
