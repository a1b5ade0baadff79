/*
 * Binds one OpenSourceLicenseEntry to the three text views of a licence row. setViewModel and
 * invalidateAll set dirty bit 0x1 and request a rebind. executeBindings later takes and clears the
 * flags under the lock and, when that bit is set, copies the entry's name, licence and url into
 * the views.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eltatro.T2S.R;

/**
 * Binding of an open-source licence row (layout about_license): the name, the licence and the
 * project's address of one entry; the whole row is the click target.
 */
public final class AboutLicenseBinding extends androidx.databinding.ViewDataBinding {
    public final View clickTarget;
    public final TextView name;
    public final TextView license;
    public final TextView url;
    public OpenSourceLicenseEntry viewModel;

    /**
     * Starts with all bits set, so bindings are pending from construction; invalidateAll in the
     * constructor then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public AboutLicenseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.clickTarget = root;
        this.name = root.findViewById(R.id.name);
        this.license = root.findViewById(R.id.license);
        this.url = root.findViewById(R.id.url);
        setRootTag(root);
        invalidateAll();
    }

    public final void setViewModel(OpenSourceLicenseEntry viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the entry reaches the binding through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen together under the lock, so a setViewModel that runs during
        // this pass marks the row again for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenSourceLicenseEntry entry = this.viewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null entry leaves all three views without text.
            TextViewBindingAdapter.setText(this.name, entry != null ? entry.name : null);
            TextViewBindingAdapter.setText(this.license, entry != null ? entry.license : null);
            TextViewBindingAdapter.setText(this.url, entry != null ? entry.url : null);
        }
    }
}
