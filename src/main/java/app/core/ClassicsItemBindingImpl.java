/*
 * Binds one talk log row: the message text comes from the item, and the view's activated state
 * comes from the selected flag. The setters only store the value, set a dirty bit (0x1 for the
 * item, 0x2 for selected, 0x4 for everything) and request a rebind. executeBindings later applies
 * just the parts those bits call for.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClassicsItemBindingImpl extends ClassicsItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public ClassicsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One view is mapped, and it is both the root and the message TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ClassicsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.message.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  public void setItem(TalkRecord item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setSelected(boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TalkRecord item = mItem;
    boolean selected = mSelected;
    String itemMessage = null;
    // Mask 0x5 means the item changed or a full rebind is due; for example, a setSelected alone
    // (0x2) leaves the text as it is.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        // A null item binds null text instead of failing.
        itemMessage = item.message;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.message, itemMessage);
    }
    // Mask 0x6 means the selection changed or a full rebind is due; the selection is shown only
    // through the view's activated state.
    if ((dirtyFlags & 0x6L) != 0) {
      this.message.setActivated(selected);
    }
  }
}
