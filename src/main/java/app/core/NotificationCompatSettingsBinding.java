/*
 * Binds one switch to the shared notificationCompat value in both directions. Dirty bits record
 * what changed: 0x2 when settings is set, 0x1 when the observed live value changes, and 0x3 for a
 * full refresh. requestRebind schedules executeBindings, which takes and clears the bits and
 * pushes the value into the switch. The switch's listener writes the user's toggles back into the
 * value.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eltatro.T2S.R;

/**
 * Binding of the notification compatibility page (layout notification_compat_settings): the switch
 * follows and writes {@link NotificationSettings#notificationCompat}.
 */
public final class NotificationCompatSettingsBinding extends ViewDataBinding {
    public final SwitchCompat compatSwitch;
    public NotificationSettings settings;

    /**
     * All bits start set, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public NotificationCompatSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields; slot 0 is the live value that executeBindings
        // registers.
        super(bindingComponent, root, 1);
        this.compatSwitch = root.findViewById(R.id.notification_compat);
        // Two-way: a toggle stores the checked state into the setting.
        this.compatSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Only a checked state that differs from the stored one is written, so setting the
            // switch from the value does not echo back into it. Nothing is written while settings
            // is null.
            if (this.settings != null && checked != Boolean.TRUE.equals(NotificationSettings.notificationCompat.getValue())) {
                NotificationSettings.notificationCompat.setValue(checked);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public final void setSettings(NotificationSettings settings) {
        this.settings = settings;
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
        // No variable ids are handled; settings is set only through setSettings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the setting's live value.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits under one lock means a change flagged during this pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The value is a static field and settings only gates it. With settings null the
            // registration is dropped and the switch shows unchecked.
            ValueHolder4<Boolean> value = this.settings != null ? NotificationSettings.notificationCompat : null;
            updateLiveDataRegistration(0, value);
            CompoundButtonBindingAdapter.setChecked(this.compatSwitch, value != null && Boolean.TRUE.equals(value.getValue()));
        }
    }
}
