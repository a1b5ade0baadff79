/*
 * Data binding for one options row: a clickable container, a leading icon, a text label and a
 * trailing icon button, all bound from an OptionsView.Option. mDirtyFlags tracks pending work:
 * setOption sets bit 1 and invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the object lock before pushing values to the views. Views are looked up once in the
 * constructor from the four bindings of the root.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.OptionsView;

public final class OptionsItemBinding extends ItemBindingBase {
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;
    public final ImageView secondaryIcon;

    public OptionsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(root, bindingComponent);

        // Four bound views are expected at indices 0 to 3, in the order container, icon, label and
        // secondary icon.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.secondaryIcon = (ImageView) bindings[3];
        this.secondaryIcon.setTag(null);

        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found from the view.
        root.setTag(eltatro.T2S.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void setOption(OptionsView.Option option) {
        this.option = option;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so a change made during a rebind is not lost.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OptionsView.Option opt = this.option;
        
        View.OnClickListener containerClick = null;
        Drawable iconDrawable = null;
        String text = null;
        View.OnClickListener secondaryClick = null;
        OptionsView.RightButton rightButton = null;
        boolean hasRightButton = false;
        Drawable rightIcon = null;

        // Either bit 1 or bit 2 triggers a full rebind of all four views; with neither bit set,
        // the views are left unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            if (opt != null) {
                text = opt.text;
                rightButton = opt.rightButton;
                iconDrawable = opt.icon;
                containerClick = opt.onClick;
            }

            // A null option leaves every value null, so both icons hide and both click listeners
            // are cleared.
            hasRightButton = rightButton != null;
            boolean hasIcon = iconDrawable != null;

            if ((dirtyFlags & 3L) != 0L) {
                if (hasRightButton) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (hasIcon) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (rightButton != null) {
                secondaryClick = rightButton.onClick;
                rightIcon = rightButton.icon;
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so a missing right button or icon takes up no
            // space.
            int rightBtnVisibility = hasRightButton ? 0 : 8;
            int iconVisibility = hasIcon ? 0 : 8;
            
            this.container.setOnClickListener(containerClick);
            this.icon.setImageDrawable(iconDrawable);
            this.icon.setVisibility(iconVisibility);
            TextBindingAdapter.setText(this.label, text);
            this.secondaryIcon.setOnClickListener(secondaryClick);
            this.secondaryIcon.setImageDrawable(rightIcon);
            this.secondaryIcon.setVisibility(rightBtnVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the initial value or 2 from invalidateAll, counts as pending.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
