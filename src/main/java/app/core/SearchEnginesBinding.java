/*
 * Data binding for a search-engines layout with a title, a flex container and five engine rows. It
 * binds no variables, so executeBindings only clears the dirty flags and nothing reacts to field
 * changes.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import eltatro.T2S.R;

public final class SearchEnginesBinding extends FlexLayoutBinding {

    /**
     * Maps view ids to slots 1 to 7 of the eight-slot array that mapBindings fills, so slot 0 has
     * no id entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.search_engines_container, 2);
        sViewsWithIds.put(R.id.google, 3);
        sViewsWithIds.put(R.id.bing, 4);
        sViewsWithIds.put(R.id.wikipedia, 5);
        sViewsWithIds.put(R.id.duckduckgo, 6);
        sViewsWithIds.put(R.id.startpage, 7);
    }

    public long mDirtyFlags;

    public SearchEnginesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SearchEnginesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example, slot
        // 4 comes first and slot 0 third.
        super(bindingComponent, root, (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (FlexboxLayout) bindings[2], (LinearLayout) bindings[7], (AppCompatTextView) bindings[1], (LinearLayout) bindings[5]);
        // Starts fully dirty, then invalidateAll sets the flags to 2 and requests a rebind.
        this.mDirtyFlags = -1L;
        this.footerRow.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // the flags to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
