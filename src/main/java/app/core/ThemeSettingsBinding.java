/*
 * Two-way data binding for theme settings: three switches and a container, each switch tied to a
 * static ValueHolder4 flag on FloatingControlPrefs. The dark switch maps to enabledFlag, light to
 * formOsFlag and system to speakingFlag. The dark switch's value also sets its on/off text and the
 * container's visibility. Flag changes and setViewModel set bits in dirtyFlags under a lock, and
 * executeBindings copies and clears them, then updates only the views whose mask matches.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;

public final class ThemeSettingsBinding extends ViewModelBindingBase {
    public final SwitchCompat darkSwitch;
    /**
     * Writes the dark switch's checked state back into enabledFlag, but only while a view model is
     * set; the flag itself is read from the class, not from the instance.
     */
    public InverseBindingListener darkListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean isChecked = ThemeSettingsBinding.this.darkSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.viewModel;
            if (vm != null) {
                ValueHolder4<Boolean> flag = FloatingControlPrefs.enabledFlag;
                if (flag != null) {
                    flag.setValue(isChecked);
                }
            }
        }
    };
    public final LinearLayout container;
    public final SwitchCompat lightSwitch;
    /**
     * Same pattern for the light switch, writing to formOsFlag.
     */
    public InverseBindingListener lightListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean isChecked = ThemeSettingsBinding.this.lightSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.viewModel;
            if (vm != null) {
                ValueHolder4<Boolean> flag = FloatingControlPrefs.formOsFlag;
                if (flag != null) {
                    flag.setValue(isChecked);
                }
            }
        }
    };
    public final SwitchCompat systemSwitch;
    /**
     * Same pattern for the system switch, writing to speakingFlag.
     */
    public InverseBindingListener systemListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean isChecked = ThemeSettingsBinding.this.systemSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.viewModel;
            if (vm != null) {
                ValueHolder4<Boolean> flag = FloatingControlPrefs.speakingFlag;
                if (flag != null) {
                    flag.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Maps the fragment container's id to binding slot 5 so it is found by id; slots 0 to 4 are
     * taken by the other views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 16.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(eltatro.T2S.R.id.theme_settings_fragment, 5);
    }

    public ThemeSettingsBinding(DataBindingComponent component, View view) {
        // Six slots: 0 the root layout, 1 to 4 the switches and container, 5 the fragment
        // container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private ThemeSettingsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        // The fragment container is only cast here and not kept in a field.
        FragmentContainerView fragment = (FragmentContainerView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        this.darkSwitch = (SwitchCompat) bindings[1];
        this.darkSwitch.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.lightSwitch = (SwitchCompat) bindings[3];
        this.lightSwitch.setTag(null);
        this.systemSwitch = (SwitchCompat) bindings[4];
        this.systemSwitch.setTag(null);
        setRootTag(view);
        // Sets bits to 16 and requests a rebind, so the first pass installs listeners and pulls
        // every flag.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ValueHolder4 formOsFlag = (ValueHolder4) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            ValueHolder4 speakingFlag = (ValueHolder4) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ValueHolder4 enabledFlag = (ValueHolder4) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(FloatingControlPrefs viewModel) {
        // Bit 8 is in every value mask (25, 26, 28), so a new view model re-reads all three flags
        // but does not reinstall listeners, which needs bit 16.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FloatingControlPrefs prefs = this.viewModel;
        boolean speakingValue;
        String enabledStatusText;
        boolean formOsValue;
        int viewVisibility;
        boolean enabledValue;
        // 31 is 1|2|4|8|16, any input that can change what is shown.
        if ((31L & dirty) != 0L) {
            // 25 is 1|8|16: enabledFlag changed, view model replaced, or everything invalidated.
            long enabledDirty = dirty & 25L;
            if (enabledDirty != 0L) {
                ValueHolder4<Boolean> enabledFlag;
                // With no view model the flag is treated as absent and the registration is
                // cleared, so the switch shows unchecked.
                if (prefs != null) {
                    enabledFlag = FloatingControlPrefs.enabledFlag;
                } else {
                    enabledFlag = null;
                }
                updateLiveDataRegistration(0, enabledFlag);
                // safeUnbox turns a null value into false.
                enabledValue = ViewDataBinding.safeUnbox(enabledFlag != null ? enabledFlag.getValue() : null);
                if (enabledDirty != 0L) {
                    long withText;
                    long withVisibility;
                    if (enabledValue) {
                        withText = dirty | 64L;
                        withVisibility = 256L;
                    } else {
                        withText = dirty | 32L;
                        withVisibility = 128L;
                    }
                    dirty = withText | withVisibility;
                }
                enabledStatusText = this.darkSwitch.getResources().getString(
                        enabledValue ? eltatro.T2S.R.string.on : eltatro.T2S.R.string.off);
                if (enabledValue) {
                    // 0 is View.VISIBLE and 8 is View.GONE; e.g. enabledFlag false hides the
                    // container and shows the off string.
                    viewVisibility = 0;
                } else {
                    viewVisibility = 8;
                }
            } else {
                enabledStatusText = null;
                // These defaults are not applied: without bit 1, 8 or 16 the check at the end
                // against 25 also fails.
                viewVisibility = 0;
                enabledValue = false;
            }

            // 26 is 2|8|16, guarding the system switch.
            if ((dirty & 26L) != 0L) {
                ValueHolder4<Boolean> speakingFlag;
                if (prefs != null) {
                    speakingFlag = FloatingControlPrefs.speakingFlag;
                } else {
                    speakingFlag = null;
                }
                updateLiveDataRegistration(1, speakingFlag);
                speakingValue = ViewDataBinding.safeUnbox(speakingFlag != null ? speakingFlag.getValue() : null);
            } else {
                speakingValue = false;
            }

            // 28 is 4|8|16, guarding the light switch.
            if ((dirty & 28L) != 0L) {
                ValueHolder4<Boolean> formOsFlag;
                if (prefs != null) {
                    formOsFlag = FloatingControlPrefs.formOsFlag;
                } else {
                    formOsFlag = null;
                }
                updateLiveDataRegistration(2, formOsFlag);
                formOsValue = ViewDataBinding.safeUnbox(formOsFlag != null ? formOsFlag.getValue() : null);
            } else {
                formOsValue = false;
            }
        } else {
            // Every mask checked below is a subset of 31, so no view is touched on this path.
            viewVisibility = 0;
            formOsValue = false;
            speakingValue = false;
            enabledValue = false;
            enabledStatusText = null;
        }
        if ((25L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.darkSwitch, enabledValue);
            TextViewBindingAdapter.setText(this.darkSwitch, enabledStatusText);
            this.container.setVisibility(viewVisibility);
        }
        if ((16L & dirty) != 0L) {
            // Runs only when bit 16 is set, i.e. after construction or invalidateAll; the null
            // first argument means no extra checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.darkSwitch, null, this.darkListener);
            CompoundButtonBindingAdapter.setListeners(this.lightSwitch, null, this.lightListener);
            CompoundButtonBindingAdapter.setListeners(this.systemSwitch, null, this.systemListener);
        }
        if ((28L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.lightSwitch, formOsValue);
        }
        if ((dirty & 26L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.systemSwitch, speakingValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 16 is in every mask below, so the next pass refreshes
            // all views and reinstalls the listeners.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model can only be supplied through setViewModel.
        return false;
    }
}
