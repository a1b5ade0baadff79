/*
 * Data binding for a layout with a root LinearLayout and a button, showing the root only while a
 * shared file-pick flag is true; bit 1 of dirtyFlags marks a flag change, bit 2 a config change
 * and bit 4 a full invalidation.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

public final class ViewDataBindingImpl extends ViewDataBinding2
{
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        SparseIntArray map = new SparseIntArray();
        idIndexMap = map;
        // The back_to_sys view maps to binding slot 1, the button passed to the superclass; slot 0
        // is the root layout.
        map.put(R.id.back_to_sys, 1);
    }

    public ViewDataBindingImpl(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, idIndexMap));
    }

    private ViewDataBindingImpl(BindingComponent component, View view, Object[] bindings) {
        super(component, view, (Button) bindings[1]);
        // invalidateAll below replaces -1 with 4, so the first executeBindings applies everything.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean I(int localFieldId, int fieldId, Object obj) {
        // Only a change to local field 0, and only for field id 0, marks bit 1 dirty and reports
        // the change as handled.
        if (localFieldId != 0)
            return false;

        ObservableValue observable = (ObservableValue) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void applyFilePickConfig() {
        FilePickConfig config = FilePickConfig.INSTANCE;
        this.filePickConfig = config;
        synchronized (this) {
            // Bit 2 marks the config change so the next executeBindings recomputes visibility.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // dirtyFlags is read and cleared under the lock, so a change that arrives during
            // binding stays set for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilePickConfig config = this.filePickConfig;
        long flag = flags & 7L;

        boolean shouldShow = false;
        if (flag != 0) {
            ObservableValue<Boolean> observable = null;
            if(config != null)
                observable = FilePickConfig.FILE_PICK_FLAG;

            this.T(0, observable);
            // With no config the observable is null, safeUnbox yields false, and the root is
            // hidden.
            shouldShow = ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            if ((flags & 7L) != 0) {
                if (shouldShow)
                    flags |= 16L;
                else
                    flags |= 8L;
            }
        }
        if ((flags & 7L) != 0)
            this.rootLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set dirty bit counts as pending.
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
