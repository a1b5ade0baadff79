/*
 * Keeps three switches and three Boolean holders of the view model in step in both directions. A
 * holder change sets only its own bit and redraws only its switch. A new view model or a full
 * rebind redraws all three. A user toggle goes back through the matching InverseBindingListener
 * into write and then into the holder. The listeners are built once in the constructor and
 * attached only on a full rebind.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

/**
 * Binding of the copy-to-speak extra settings (layout c2s_settings_extra): the floating icon,
 * compatibility reader and foreground switches follow and write the view model's pauseFlag,
 * ctsEnabledFlag and foregroundFlag. Dirty bits: 1, 2, 4 the three flags, 8 view model, 16 full
 * rebind.
 */
public final class C2sSettingsExtraBinding extends ViewDataBinding {
    public final SwitchCompat fsbSwitch;
    public final SwitchCompat compatSwitch;
    public final SwitchCompat foregroundSwitch;
    public C2SSettingsVM vm;

    public final InverseBindingListener fsbListener;
    public final InverseBindingListener compatListener;
    public final InverseBindingListener foregroundListener;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags = -1L;

    public C2sSettingsExtraBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 and then the three switches. No id table is passed, so the
        // views are found by their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private C2sSettingsExtraBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Three local fields, ids 0 to 2, match the three flags used by flag and onFieldChange.
        super(bindingComponent, view, 3);
        this.fsbSwitch = (SwitchCompat) objArr[1];
        this.compatSwitch = (SwitchCompat) objArr[2];
        this.foregroundSwitch = (SwitchCompat) objArr[3];
        // The lambdas read the switch fields, so they are built after those fields are assigned.
        fsbListener = () -> write(0, fsbSwitch);
        compatListener = () -> write(1, compatSwitch);
        foregroundListener = () -> write(2, foregroundSwitch);
        ((View) objArr[0]).setTag(null);
        // The binding tags are cleared once the views are found.
        fsbSwitch.setTag(null);
        compatSwitch.setTag(null);
        foregroundSwitch.setTag(null);
        setRootTag(view);
        // Requests the first full rebind, which sets the switches and attaches the listeners.
        invalidateAll();
    }

    /**
     * The view model's flag bound at local field id: 0 pauseFlag, 1 ctsEnabledFlag, 2 foregroundFlag.
     */
    private ValueHolder4<Boolean> flag(int localFieldId) {
        C2SSettingsVM vm = this.vm;
        if (vm == null) {
            return null;
        }
        // Any id other than 0 or 1 falls through to foregroundFlag.
        return localFieldId == 0 ? vm.pauseFlag : localFieldId == 1 ? vm.ctsEnabledFlag : vm.foregroundFlag;
    }

    // pushes a user toggle back into the view model
    private void write(int localFieldId, SwitchCompat view) {
        ValueHolder4<Boolean> flag = flag(localFieldId);
        // With no view model the toggle is not stored, and the switch keeps its new state until
        // the next rebind.
        if (flag != null) {
            flag.setValue(view.isChecked());
        }
    }

    public final void setVm(C2SSettingsVM vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Id 0 tells property observers of this binding that all of its properties changed.
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            // Only whole-value changes, field id 0, mark the binding dirty; other ids are ignored.
            return false;
        }
        synchronized (this) {
            // Example: localFieldId 2 sets bit 4, which redraws only the foreground switch.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SwitchCompat[] switches = {fsbSwitch, compatSwitch, foregroundSwitch};
        for (int i = 0; i < 3; i++) {
            // 24 is bits 8 and 16, so a new view model or a full rebind redraws every switch.
            // Otherwise only bit i counts: flags 2 redraws only compatSwitch.
            if ((flags & ((1L << i) | 24L)) != 0) {
                ValueHolder4<Boolean> flag = flag(i);
                // Moves the observation at id i to the current holder, or drops it when there is
                // no view model.
                updateLiveDataRegistration(i, flag);
                // safeUnbox turns a null value into false, so with no view model all switches show
                // off.
                CompoundButtonBindingAdapter.setChecked(switches[i], ViewDataBinding.safeUnbox(flag != null ? flag.getValue() : null));
            }
        }
        // Listeners are attached only on a full rebind, because the listener objects never change.
        if ((flags & 16L) != 0) {
            // The null argument means no extra checked-change listener runs besides the inverse
            // one.
            CompoundButtonBindingAdapter.setListeners(fsbSwitch, null, fsbListener);
            CompoundButtonBindingAdapter.setListeners(compatSwitch, null, compatListener);
            CompoundButtonBindingAdapter.setListeners(foregroundSwitch, null, foregroundListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, because 16 alone already reaches every
            // branch.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
