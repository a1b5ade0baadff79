/*
 * A hand-written data binding for the log settings layout: it finds the switch and four buttons,
 * pushes the enabled preference into the switch, and writes switch toggles back. Dirty bits record
 * what must be rebound: 0x1 for the observed enabled value and 0x2 for the manager variable.
 * invalidateAll sets both bits, and executeBindings reads and clears them under the binding's lock
 * before rebinding. Setting a manager re-registers observation on its enabled holder, so later
 * changes to it refresh the switch.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eltatro.T2S.R;

/**
 * Binding of the debug log settings (layout logger_settings): the enable switch follows and writes
 * {@link LogManager#enabled}; the buttons view, export, share and clear the log.
 */
public final class LoggerSettingsBinding extends ViewDataBinding {
    public final SwitchCompat enableSwitch;
    public final Button openButton;
    public final Button positiveButton;
    public final Button negativeButton;
    public final Button neutralButton;
    public LogManager logManager;

    private long mDirtyFlags = -1;

    public LoggerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields, here only the enabled holder
        // at index 0.
        super(bindingComponent, root, 1);
        this.enableSwitch = root.findViewById(R.id.logger_enable);
        this.openButton = root.findViewById(R.id.logger_view);
        this.positiveButton = root.findViewById(R.id.logger_export);
        this.negativeButton = root.findViewById(R.id.logger_share);
        this.neutralButton = root.findViewById(R.id.logger_clear);
        // Two-way: a toggle stores the checked state into the setting.
        this.enableSwitch.setOnCheckedChangeListener((button, checked) -> {
            LogManager manager = this.logManager;
            // Comparing with the stored value stops the binding's own setChecked from writing the
            // same value back, which would otherwise loop.
            if (manager != null && checked != Boolean.TRUE.equals(manager.enabled.getValue())) {
                manager.enabled.setValue(checked);
            }
        });
        setRootTag(root);
        // Marks everything dirty so the first rebind sets the switch from the manager.
        invalidateAll();
    }

    public final void setLogManager(LogManager logManager) {
        this.logManager = logManager;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        // Always false, because no variable can be set by id; setLogManager is the only way to
        // supply the manager.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the setting's live value.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the binding framework that the change matters, which schedules a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogManager manager = this.logManager;
        if ((dirtyFlags & 0x3L) != 0) {
            ValueHolder4<Boolean> enabled = manager != null ? manager.enabled : null;
            // With no manager, null is registered, which drops any earlier observation.
            updateLiveDataRegistration(0, enabled);
            // A missing manager or a null value shows the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, enabled != null && Boolean.TRUE.equals(enabled.getValue()));
        }
    }
}
