/*
 * Binding for the search suggestion row that binds no data. It maps the layout's views into the
 * parent's fields and keeps the usual dirty-flag steps. executeBindings only clears the flag, so a
 * rebind changes no view.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;

public class BrowserAddressSuggestSearchItemBindingImpl extends BrowserAddressSuggestSearchItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow the order of the parent constructor's view parameters; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.chip_container, 2);
    sViewsWithIds.put(R.id.google_button, 3);
    sViewsWithIds.put(R.id.startpage_button, 4);
    sViewsWithIds.put(R.id.bing_button, 5);
    sViewsWithIds.put(R.id.duckduckgo_button, 6);
    sViewsWithIds.put(R.id.wikipedia_button, 7);
  }

  private long mDirtyFlags = -1;

  public BrowserAddressSuggestSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus seven views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BrowserAddressSuggestSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3],
        (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only dirty bit; hasPendingBindings stays true until the next executeBindings clears
      // it.
      mDirtyFlags = 0x1L;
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
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply; clearing the flag is what makes hasPendingBindings false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
}
