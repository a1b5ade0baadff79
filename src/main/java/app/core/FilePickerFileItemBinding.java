/*
 * A data binding for one picker row. setViewModel stores the FileItem and marks it dirty, and the
 * later binding pass in executeBindings clears the flags and writes the file's name into the
 * title. The flags change only under the binding's lock, so a mark made on one thread while
 * another binds is not lost.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eltatro.T2S.R;

/**
 * Binds a FileItem to a row of the picker's list: the name here, the icon by the adapter.
 */
public final class FilePickerFileItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public final AppCompatImageView iconView;
    public final TextView titleView;
    public FileItem viewModel;
    /**
     * Starts at -1, so the row counts as pending until the first binding pass clears it.
     */
    public long dirtyFlags = -1;

    public FilePickerFileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FilePickerFileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which never asks for a rebind.
        super(bindingComponent, root, 0);
        this.iconView = (AppCompatImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setViewModel(FileItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only setViewModel sets the item; the generic setter accepts no variable and says so by
        // returning false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        FileItem item = this.viewModel;
        // Until an item is set, the title keeps its layout text.
        if (item != null) {
            TextViewBindingAdapter.setText(this.titleView, item.file.getName());
        }
    }
}
