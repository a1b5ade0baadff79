package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFieldBinding extends InputFieldBindingBase {
   /**
    * Maps view ids to slots in the array ViewDataBinding.H fills: the cancel button goes to slot 3
    * and the OK button to slot 4, the same slots the constructor casts to MaterialButton.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   // Writes text typed into the field back to the view model.
   public zo2 callback1 = new zo2() {
      @Override
      public final void b() {
         String text = uz5.a(InputFieldBinding.this.editText);
         InputDialogModel viewModel = InputFieldBinding.this.viewModel;
         // When either the view model or its text holder is null, nothing is written and the typed
         // text is dropped.
         boolean isVMNotNull = viewModel != null;
         if (isVMNotNull) {
            ValueHolder4<String> value = viewModel.text;
            isVMNotNull = value != null;
            if (isVMNotNull) {
               value.update(text);
            }
         }
      }
   };
   // Bit 1: text value changed, bit 2: view model set, bit 4: full rebind.
   public long dirtyFlags = -1L;
   public final TextInputLayout textLayout;

   static {
      VIEWS_WITH_IDS.put(eltatro.T2S.R.id.cancel_btn, 3);
      VIEWS_WITH_IDS.put(eltatro.T2S.R.id.ok_btn, 4);
   }

   public InputFieldBinding(DataBindingComponent dataBindingComponent, View view) {
      // Five slots are requested: slot 0 is the root LinearLayout, 1 the text layout, 2 the edit
      // text, and 3 and 4 the buttons.
      Object[] bindings = ViewDataBinding.H(dataBindingComponent, view, 5, null, VIEWS_WITH_IDS);
      super(dataBindingComponent, view, (MaterialButton)bindings[3], (MaterialButton)bindings[4], (TextInputEditText)bindings[2]);
      ((LinearLayout)bindings[0]).setTag(null);
      this.textLayout = (TextInputLayout)bindings[1];
      this.textLayout.setTag(null);
      this.editText.setTag(null);
      // Stores this binding on the root view under the dataBinding id.
      view.setTag(eltatro.T2S.R.id.dataBinding, this);
      // v() sets dirtyFlags to 4 alone, so the first k() pass sets helper text, text and the text
      // listener.
      this.v();
   }

   @Override
   public final boolean r() {
      // Reads under the same lock the writers use, so a flag set on another thread is seen here.
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void k() {
      long dirty;
      synchronized(this) {
         // Snapshot and clear happen together under the lock, so a bit set after this point stays
         // for the next pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      InputDialogModel model = this.viewModel;
      // Masking with 7 means any of the three bits refreshes the text. For example, dirty 1 (only
      // the text changed) sets the text but skips helper text, since 1 & 6 is 0.
      long textDirty = dirty & 7L;
      String helperText;
      String text;
      if (textDirty != 0L) {
         helperText = (dirty & 6L) != 0L && model != null ? model.helperText : null;
         ValueHolder4<String> textLiveData;
         if (model != null) {
            textLiveData = model.text;
         } else {
            textLiveData = null;
         }
         this.T(0, textLiveData);
         text = textLiveData != null ? textLiveData.getValue() : null;
      } else {
         text = null;
         helperText = null;
      }

      if ((dirty & 6L) != 0L) {
         this.textLayout.setHelperText(helperText);
      }

      if (textDirty != 0L) {
         uz5.b(this.editText, text);
      }

      // The text listener is attached only on a full rebind, so it is set once rather than on each
      // text change.
      if ((dirty & 4L) != 0L) {
         uz5.c(this.editText, null, this.callback1);
      }

   }

   @Override
   public final void v() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.Q();
   }

   @Override
   public final void setViewModel(InputDialogModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 2 also triggers the text step in k() because 2 & 7 is nonzero, so a new model
         // refreshes both the text and the helper text.
         this.dirtyFlags |= 2L;
      }

      this.i(16);
      this.Q();
   }

   @Override
   public final boolean I(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Any other local field id is ignored and reports no change.
      if(localFieldId != 0) {
         return false;
      }

      ValueHolder4 observable = (ValueHolder4)object;
      // Only field id 0 sets the text bit; other ids return false without touching the flags.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
