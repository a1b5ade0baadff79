package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public final class SwitchBindingImpl2 extends SwitchBindingBase {
    /**
     * Gives the warning view slot 2 in the three-entry bindings array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public ClickAction2 checkedListener = new ClickAction2() {
        @Override
        public final void onClick() {
            boolean observable;
            // The switch state is read at click time. It is written to the static checkedState
            // only when a view model is bound and checkedState is non-null.
            boolean switchViewisChecked = SwitchBindingImpl2.this.switchView.isChecked();
            SwitchViewModel switchViewModel = SwitchBindingImpl2.this.viewModel;
            boolean z = true;
            if (switchViewModel != null) {
                observable = true;
            } else {
                observable = false;
            }
            if (observable) {
                ValueHolder4<Boolean> d = SwitchViewModel.checkedState;
                if (d == null) {
                    z = false;
                }
                if (z) {
                    d.setValue(switchViewisChecked);
                }
            }
        }
    };
    public long dirtyFlags;
    public final SwitchCompat switchView;

    static {
        viewIdMap.put(eltatro.T2S.R.id.warning, 2);
    }

    public SwitchBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The array has three entries: 0 is the root LinearLayout, 1 the switch and 2 the warning
        // text, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 3, null, viewIdMap));
    }

    private SwitchBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]);
        // Setting all bits here is immediately replaced by v(), which leaves only bit 4, the
        // first-binding flag.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.switchView = (SwitchCompat) bindings[1];
        this.switchView.setTag(null);
        root.setTag(eltatro.T2S.R.id.dataBinding, this);
        v();
    }

    /**
     * Only local field 0 with field id 0 marks bit 1; any other combination reports no change.
     */
    private boolean onFieldChange(int localFieldId, ValueHolder4 observable, int fieldId) {
        if ((localFieldId != 0)) {
            return false;
        }
        if ((fieldId == 0)) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SwitchViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        i(10);
        Q();
    }

    // Bit 1: switch state changed, bit 2: view model replaced, bit 4: first binding.
    @Override
    public final void k() {
        long dirtyFlags;
        long localize = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = localize;
        }
        boolean localize2 = false;
        SwitchViewModel switchViewModel = this.viewModel;
        // Any of the three bits triggers a re-read. For example, after setViewModel the flags are
        // 2, so 2 & 7 is nonzero and the switch is refreshed, but the listener is not reinstalled.
        localize = dirtyFlags & 7;
        if (localize != 0) {
            ValueHolder4<Boolean> d = null;
            if ((switchViewModel != null)) {
                // checkedState is static, so the bound instance only decides whether it is read;
                // with no view model, d stays null.
                d = SwitchViewModel.checkedState;
            }
            T(0, d);
            localize2 = ViewDataBinding.R(d != null ? d.getValue() : null);
        }
        if (localize != 0) {
            CompoundButtonBinding.setCheckedIfChanged(this.switchView, localize2);
        }
        if ((dirtyFlags & 4) != 0) {
            // Bit 4 is set only by v, so the listener is attached on the first pass and not on
            // later ones.
            CompoundButtonBinding.setCheckedChangeListener(this.switchView, this.checkedListener);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        Q();
    }

    @Override
    public final boolean I(int index, int fieldId, Object value) {
        switch (index) {
            case 0:
                return onFieldChange(index, (ValueHolder4) value, fieldId);
            default:
                return false;
        }
    }
}
