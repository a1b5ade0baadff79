/*
 * Data binding that ties a switch to FilePickConfig.FILE_PICK_FLAG both ways: toggling the switch
 * writes the flag through checkedListener, and k() pushes the flag's value back into the switch.
 * Pending work is kept as bits in mDirtyFlags: 1 when the observed flag value changes, 2 when
 * config is set, and 4 for a full rebind that also installs the listener. Bits are set and read
 * under the object's lock, and k() takes a snapshot and clears them before applying it.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public final class WarningSwitchBinding extends WarningSwitchBindingBase
{
    /**
     * Maps the two warning view ids to binding slots 2 and 3, which the constructor passes on as
     * the two TextViews.
     */
    public static final SparseIntArray sViewsWithIds;
    public ClickCallback checkedListener;
    public long mDirtyFlags;
    public final SwitchCompat switchView;
    
    public WarningSwitchBinding(final DataBindingComponent dataBindingComponent, final View view) {
        final Object[] bindings = ViewDataBinding.H(dataBindingComponent, view, 4, null, WarningSwitchBinding.sViewsWithIds);
        super(dataBindingComponent, view, (TextView)bindings[3], (TextView)bindings[2]);
        this.checkedListener = new ClickCallback() {
            @Override
            public final void onChange() {
                // The switch state is written only when both config and the static flag holder are
                // non-null; config itself is used only for that check.
                final boolean checked = WarningSwitchBinding.this.switchView.isChecked();
                final FilePickConfig z = WarningSwitchBinding.this.config;
                boolean b = false;
                if (z != null) {
                    b = true;
                }
                if (b) {
                    z.getClass();
                    final ValueHolder4<Boolean> file_PICK_FLAG = FilePickConfig.FILE_PICK_FLAG;
                    if (file_PICK_FLAG != null) {
                        b = true;
                    }
                    else {
                        b = false;
                    }
                    if (b) {
                        file_PICK_FLAG.setValue(checked);
                    }
                }
            }
        };
        // All bits are set first, then v() replaces them with just 4, requesting a full rebind.
        this.mDirtyFlags = -1L;
        final LinearLayout linearLayout = (LinearLayout)bindings[0];
        linearLayout.setTag((Object)null);
        this.switchView = (SwitchCompat)bindings[1];
        this.switchView.setTag((Object)null);
        view.setTag(eltatro.T2S.R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public final boolean I(final int n, final int n2, final Object o) {
        // Only a change from observed field 0 with n2 equal to 0 marks bit 1 and reports true;
        // anything else is ignored.
        if (n != 0) {
            return false;
        }
        final ValueHolder4 valueHolder4 = (ValueHolder4)o;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void W() {
        this.config = FilePickConfig.INSTANCE;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.i(8);
        this.Q();
    }

    @Override
    public final void k() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FilePickConfig z = this.config;
        // Any of bits 1, 2 or 4 rebinds the value. For example, flags 1 only update the checked
        // state, while flags 4 also install the listener below.
        final long changed = 0x7L & mDirtyFlags;
        boolean r = false;
        if (changed != 0L) {
            final ValueHolder4<Boolean> key;
            if (z != null) {
                key = FilePickConfig.FILE_PICK_FLAG;
            }
            else {
                key = null;
            }
            this.T(0, key);
            r = ViewDataBinding.R(key != null ? key.getValue() : null);
        }
        if (changed != 0L) {
            CompoundButtonBinding.setCheckedIfChanged(this.switchView, r);
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            CompoundButtonBinding.setCheckedChangeListener(this.switchView, this.checkedListener);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are replaced by the full-rebind
            // bit.
            this.mDirtyFlags = 4L;
        }
        this.Q();
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(eltatro.T2S.R.id.warning_10, 2);
        WarningSwitchBinding.sViewsWithIds.put(eltatro.T2S.R.id.warning, 3);
    }
}
