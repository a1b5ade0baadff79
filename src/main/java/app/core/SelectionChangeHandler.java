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
      TextRange range = (TextRange) value;
      // A range marks and reveals that span; null hides the mark.
      if (range != null) {
         MarkableEditText text = this.editText;
         int start = range.start;
         int end = range.end;
         text.markHelper.mark(start, end);
         this.editText.selectAndReveal(range.start, range.end);
      } else {
         MarkHelper helper = this.editText.markHelper;
         helper.active = false;
         CharSequence text = helper.textView.getText();
         // The span can only be removed when the text is Spannable; otherwise only the active flag
         // clears.
         if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(helper.span);
         }
      }

      return UnitValue.INSTANCE;
   }
}
