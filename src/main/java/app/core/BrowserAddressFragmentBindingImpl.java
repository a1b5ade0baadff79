/*
 * Keeps the url edit text and the view model's urlText live data in step both ways, and hands the
 * view model's focusHandler to the edit text as its editor-action listener. Setters and live-data
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and applies only the parts they mark.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import eltatro.T2S.R;
import eltatro.T2S.browser.module.address.AddressFragment;

public class BrowserAddressFragmentBindingImpl extends BrowserAddressFragmentBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the edit text in slot 1 of the bindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.url_edit_text, 1);
  }

  /**
   * Dirty bits: 0x1 urlText changed, 0x2 view model replaced, 0x4 everything. The value is -1
   * until the constructor's invalidateAll sets it to 0x4.
   */
  private long mDirtyFlags = -1;

  /**
   * Two-way binding of the edit text: typed text goes back into viewModel.urlText.
   */
  private final TextWatcher urlEditTextandroidTextAttrChanged = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      AddressFragment.FragmentViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<CharSequence> urlText = viewModel.urlText;
        // Skipping equal text breaks the loop where setValue triggers a rebind, whose setText
        // would fire this watcher again.
        if (!TextUtils.equals(urlText.getValue(), s)) {
          // Stores a String copy, because the Editable itself keeps changing as the user types.
          urlText.setValue(s.toString());
        }
      }
    }
  };

  public BrowserAddressFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the edit text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BrowserAddressFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, id 0, which is the urlText live data observed in executeBindings.
    super(bindingComponent, root, 1, (EditText) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Added once here; it reads mViewModel on each change, so replacing the view model needs no
    // new watcher.
    this.urlEditText.addTextChangedListener(urlEditTextandroidTextAttrChanged);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies inside both masks in executeBindings, so the text and the listener are both
      // applied.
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
    // No variable ids are handled, so this always reports false; the view model is set only
    // through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(AddressFragment.FragmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x2 re-runs both branches: the new model's urlText is observed and its focusHandler is
      // attached.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the urlText live data, is observed; its changes set 0x1, which refreshes the
    // text but not the listener.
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
      // Cleared inside the lock, so a change that arrives while binding sets fresh bits for the
      // next pass.
      mDirtyFlags = 0;
    }
    AddressFragment.FragmentViewModel viewModel = mViewModel;
    CharSequence urlText = null;
    // 0x7: urlText changed, new view model, or full rebind.
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<CharSequence> urlTextLiveData = viewModel != null ? viewModel.urlText : null;
      // Moves the observation to the current model's live data, or drops it when the view model is
      // null.
      updateLiveDataRegistration(0, urlTextLiveData);
      if (urlTextLiveData != null) {
        urlText = urlTextLiveData.getValue();
      }
      // Example: the value "a.com" with the field already showing "a.com" skips setText, so the
      // cursor and selection are kept.
      if (!TextUtils.equals(this.urlEditText.getText(), urlText)) {
        this.urlEditText.setText(urlText);
      }
    }
    // 0x6: the handler depends only on the view model, so a urlText change alone (0x1) skips this.
    if ((dirtyFlags & 0x6L) != 0) {
      this.urlEditText.setOnEditorActionListener(viewModel != null ? viewModel.focusHandler : null);
    }
  }
}
