/*
 * Binds one suggestion row. setSuggestion stores the item and marks it dirty, and executeBindings
 * copies its icon resource, title and url into the views. No field is observed, so a change inside
 * a SuggestionItem shows only after setSuggestion is called again.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eltatro.T2S.R;

public class BrowserAddressSuggestItemBindingImpl extends BrowserAddressSuggestItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.url, 3);
  }

  /**
   * Dirty bits: 0x1 suggestion replaced, 0x2 full rebind.
   */
  private long mDirtyFlags = -1;

  public BrowserAddressSuggestItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root, icon, title and url.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BrowserAddressSuggestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // No ids are handled, so the suggestion must be set through setSuggestion.
    return false;
  }

  @Override
  public void setSuggestion(SuggestionItem suggestion) {
    this.mSuggestion = suggestion;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no field is registered for observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SuggestionItem suggestion = mSuggestion;
    // With a null suggestion the views keep whatever they showed before; a reused row keeps its
    // old icon and texts.
    if ((dirtyFlags & 0x3L) != 0 && suggestion != null) {
      this.icon.setImageResource(suggestion.icon);
      TextViewBindingAdapter.setText(this.title, suggestion.title);
      TextViewBindingAdapter.setText(this.url, suggestion.url);
    }
  }
}
