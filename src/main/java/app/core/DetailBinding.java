/*
 * Binds a detail view model to three text views (name, summary and description) and tracks pending
 * work in a dirty-bit mask. Setting the model marks bit 1, and the initial invalidate sets bit 2.
 * k() takes and clears the mask under the lock, reads the model's strings, and writes them to the
 * views. A view whose summary or description is null is hidden.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class DetailBinding extends ItemBinding2 {
    public long dirtyFlags;

    public DetailBinding(BindingComponent bindingComponent, View view) {
        // Collects four views from the layout into an array; the private constructor casts index 0
        // to the root LinearLayout and indexes 1 to 3 to the text views.
        this(bindingComponent, view, ViewDataBinding.H(bindingComponent, view, 4, null, null));
    }

    private DetailBinding(BindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[3]);
        this.dirtyFlags = -1L;
        this.descriptionText.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.nameText.setTag(null);
        this.summaryText.setTag(null);
        // Stores this binding as the root view's tag under the data binding id, so the binding can
        // be found from its view.
        view.setTag(eltatro.T2S.R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean I(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 records a new view model; the lock keeps this update from interleaving with
            // the take-and-clear step in k().
            this.dirtyFlags |= 1L;
        }
        i(5);
        Q();
    }

    @Override
    public final void k() {
        long flags;
        // Reading and clearing happen in one locked step, so any bits set after this point stay in
        // the mask for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailViewModel viewModel = this.viewModel;
        // Mask 3 covers bit 1 (new model) and bit 2 (full invalidate). For example, after v() the
        // flags are 2 and 2 & 3 = 2, so the views update; with neither bit set, no view is
        // touched.
        long changed = flags & 3L;
        String description = null;
        int descriptionVisibility = 0;
        String name;
        int summaryVisibility;
        String summary;
        if (changed != 0L) {
            if (viewModel != null) {
                name = viewModel.getName();
                summary = viewModel.getSummary();
                description = viewModel.getDescription();
            } else {
                // With no model, name and summary stay null and description keeps its null
                // default, so every text is cleared and summary and description are hidden.
                name = null;
                summary = null;
            }
            boolean hasSummary = summary != null;
            boolean hasDescription = description != null;
            if (changed != 0L) {
                if (hasSummary) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            if ((flags & 3L) != 0L) {
                if (hasDescription) {
                    flags |= 32L;
                } else {
                    flags |= 16L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a null summary removes its line from the
            // layout instead of leaving an empty gap.
            if (hasSummary) {
                summaryVisibility = 0;
            } else {
                summaryVisibility = 8;
            }
            if (!hasDescription) {
                descriptionVisibility = 8;
            }
        } else {
            name = null;
            summary = null;
            summaryVisibility = 0;
        }
        if ((flags & 3L) != 0L) {
            TextViewAdapters.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewAdapters.setText(this.nameText, name);
            TextViewAdapters.setText(this.summaryText, summary);
            this.summaryText.setVisibility(summaryVisibility);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Reports pending work while any bit of the mask is still set.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Resets the mask to bit 2 alone, replacing any earlier bits, and then calls Q().
            this.dirtyFlags = 2L;
        }
        Q();
    }
}
