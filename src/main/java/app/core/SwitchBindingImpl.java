/*
 * Data binding that keeps a switch in two-way sync with the view model's enabled LiveValue,
 * alongside a TextView and a Button. Pending work is kept as bits in dirtyFlags: 1 when the
 * observed LiveValue changes, 2 when a new view model is set and 4 for a full rebind.
 * executeBindings takes and clears the bits under the object's lock, then applies only what those
 * bits require, and the change callback writes the switch's state back into the LiveValue.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public final class SwitchBindingImpl extends DialogSwitchBinding {
    public long dirtyFlags;
    public final SwitchCompat enabledSwitch;
    public CheckedChangeCallback mAndroidCSwitchEnabledSwitchAttr;
    /**
     * Maps two view ids to slots 2 and 3 of the four-slot view array, which the constructor hands
     * to the superclass as the TextView and Button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(eltatro.T2S.R.id.message, 2);
        sViewsWithIds.put(eltatro.T2S.R.id.ok_btn, 3);
    }

    public SwitchBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.H(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private SwitchBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[2], (Button) objArr[3]);
        this.mAndroidCSwitchEnabledSwitchAttr = new CheckedChangeCallback();
        // All bits stay set until invalidateAll narrows them to the full-rebind bit 4.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        this.enabledSwitch = (SwitchCompat) objArr[1];
        this.enabledSwitch.setTag(null);
        view.setTag(eltatro.T2S.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        Q();
    }

    @Override
    public final boolean I(int i, int i2, Object obj) {
        // Only field 0, the enabled LiveValue, with change id 0 marks the binding dirty (bit 1);
        // anything else returns false.
        if (i != 0) {
            return false;
        }
        LiveValue observable = (LiveValue) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(SwitchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        i(10);
        Q();
    }

    @Override
    public final void executeBindings() {
        long j;
        long j2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SwitchViewModel viewModel = this.viewModel;
        boolean z = false;
        // Mask 7 means any pending bit rereads the value. For example, with only bit 2 set after
        // setViewModel, the switch's checked state is refreshed but the listener isn't
        // reinstalled, since bit 4 is clear.
        if ((j & 7) != 0) {
            LiveValue<Boolean> observable = viewModel != null ? viewModel.enabled : null;
            T(0, observable);
            boolean checked = ViewDataBinding.R(observable != null ? observable.getValue() : null);
            j2 = 7;
            z = checked;
        } else {
            j2 = 7;
        }
        if ((j2 & j) != 0) {
            SwitchBindings.setChecked(this.enabledSwitch, z);
        }
        // The change listener is attached only on a full rebind, such as the first one after
        // construction.
        if ((j & 4) != 0) {
            SwitchBindings.setChangeListener(this.enabledSwitch, this.mAndroidCSwitchEnabledSwitchAttr);
        }
    }

    public class CheckedChangeCallback implements ClickCallback {
        @Override
        public final void onChange() {
            boolean checked = SwitchBindingImpl.this.enabledSwitch.isChecked();
            SwitchViewModel viewModel = SwitchBindingImpl.this.viewModel;
            // With no view model or no enabled value, the new switch state isn't stored anywhere.
            if (viewModel != null) {
                LiveValue<Boolean> observable = viewModel.enabled;
                if (observable != null) {
                    observable.update(checked);
                }
            }
        }
    }
}
