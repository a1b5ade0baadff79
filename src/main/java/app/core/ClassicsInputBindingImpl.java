/*
 * Binds the input row to ClassicsViewModel: the field's text follows getInputText in both
 * directions, and the send button calls submitInput. Changes are recorded as bits in mDirtyFlags
 * (0x1 for the input LiveData, 0x2 for the view model, 0x4 for everything) and applied together in
 * executeBindings on the next rebind. The LiveData is observed through local field slot 0, so its
 * changes arrive in onFieldChange.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

public class ClassicsInputBindingImpl extends ClassicsInputBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Reads mViewModel at click time, so a later setViewModel takes effect without a new listener;
   * while no view model is set, a tap does nothing.
   */
  private final View.OnClickListener mCallback1;

  // Writes what is typed back into viewModel.inputText.
  private InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      CharSequence callbackArg_0 = TextViewBindingAdapter.getTextString(input);
      ClassicsViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<CharSequence> viewModelInputText = viewModel.getInputText();
        if (viewModelInputText != null) {
          viewModelInputText.setValue(callbackArg_0);
        }
      }
    }
  };

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first bind; the
   * constructor then narrows it to 0x4.
   */
  private long mDirtyFlags = -1;

  public ClassicsInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three views are mapped (index 0 the root, 1 the input field, 2 the send button), and one
    // local field slot is reserved for the observed LiveData.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ClassicsInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (EditText) bindings[1], (ImageView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.input.setTag(null);
    this.send.setTag(null);
    setRootTag(root);
    mCallback1 = v -> {
      ClassicsViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.submitInput();
      }
    };
    // Marks the first full bind, which also installs the text watcher and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable can be set by id; the view model is set only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(ClassicsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the getInputText LiveData registered in executeBindings. A change to it sets bit
    // 0x1 and returns true, so a rebind is requested.
    if (localFieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are taken and cleared under the lock, so a change that arrives during this bind
      // schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    ClassicsViewModel viewModel = mViewModel;
    CharSequence viewModelInputTextGetValue = null;
    MutableLiveData<CharSequence> viewModelInputText = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelInputText = viewModel.getInputText();
      }
      // Moves slot 0 to the current view model's LiveData; passing null when there is no view
      // model drops any earlier registration.
      updateLiveDataRegistration(0, viewModelInputText);
      if (viewModelInputText != null) {
        viewModelInputTextGetValue = viewModelInputText.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Any dirty bit refreshes the text. TextViewBindingAdapter.setText skips setting text that
      // is unchanged, so echoing the user's own typing back does not reset the cursor.
      TextViewBindingAdapter.setText(this.input, viewModelInputTextGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only on a full rebind: the watcher and the listener are installed once, because each
      // reads mViewModel when it fires.
      TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputandroidTextAttrChanged);
      this.send.setOnClickListener(mCallback1);
    }
  }
}
