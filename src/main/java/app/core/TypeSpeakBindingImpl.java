/*
 * The concrete binding that keeps the edit field's text size and alpha in step with the handler's
 * two observable fields. setHandler and changes to either field set dirty bits and request a
 * rebind. executeBindings reads and clears the bits under the lock, re-registers the observed
 * fields and writes only the values whose bits are set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import eltatro.T2S.R;
import eltatro.android.widget.textview.MarkableEditText;

public class TypeSpeakBindingImpl extends TypeSpeakBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the edit text needs a slot. Slot 0 is the root coordinator, which gives the 2 slots
    // asked of mapBindings.
    sViewsWithIds.put(R.id.text_edit, 1);
  }

  // 0x1 text size, 0x2 text alpha, 0x4 handler, 0x8 full rebind.
  private long mDirtyFlags = -1;

  public TypeSpeakBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TypeSpeakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (CoordinatorLayout) bindings[0], (MarkableEditText) bindings[1]);
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
  public void setHandler(TextSettings handler) {
    this.mHandler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the text size, 1 the text alpha.
    if (fieldId == 0) {
      synchronized(this) {
        // Local field 0 sets bit 0x1 and field 1 sets bit 0x2, matching the flag layout above.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TextSettings handler = this.mHandler;
    ObservableInt textSize = handler != null ? handler.textSize : null;
    ObservableFloat textAlpha = handler != null ? handler.textAlpha : null;
    // Mask 0xd covers size, handler and full rebind. A new handler or a full rebind rewrites the
    // size too, but an alpha-only change (0x2) skips it.
    if ((dirtyFlags & 0xdL) != 0) {
      // Moves the size listener to the current handler's field, or drops it when the handler is
      // null, before reading the value.
      updateRegistration(0, textSize);
      if (textSize != null) {
        this.textEdit.setTextSize(textSize.get());
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      updateRegistration(1, textAlpha);
      if (textAlpha != null) {
        this.textEdit.setAlpha(textAlpha.value);
      }
    }
  }
}
