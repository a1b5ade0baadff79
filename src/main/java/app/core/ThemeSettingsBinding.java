package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Data binding for the theme settings screen. Dirty bits: 1 enabled flag, 2 speaking flag, 4
 * form-OS flag, 8 view model, 16 full rebind; 32, 64, 128 and 256 are conditional bits set during
 * k().
 */
public final class ThemeSettingsBinding extends ViewModelBindingBase {
    public final SwitchCompat darkSwitch;
    /**
     * Two-way write-back: a toggle on the dark switch stores its checked state into the enabled
     * flag. Nothing is written without a view model.
     */
    public ClickCallback darkListener = new ClickCallback() {
        @Override
        public final void onClick() {
            boolean isChecked = ThemeSettingsBinding.this.darkSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.mViewModel;
            if (vm != null) {
                LiveValue<Boolean> flag = FloatingControlPrefs.enabledFlag;
                if (flag != null) {
                    flag.set(isChecked);
                }
            }
        }
    };
    public final LinearLayout container;
    public final SwitchCompat lightSwitch;
    /**
     * The light switch writes to the form-OS flag.
     */
    public ClickCallback lightListener = new ClickCallback() {
        @Override
        public final void onClick() {
            boolean isChecked = ThemeSettingsBinding.this.lightSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.mViewModel;
            if (vm != null) {
                LiveValue<Boolean> flag = FloatingControlPrefs.formOsFlag;
                if (flag != null) {
                    flag.set(isChecked);
                }
            }
        }
    };
    public final SwitchCompat systemSwitch;
    /**
     * The system switch writes to the speaking flag.
     */
    public ClickCallback systemListener = new ClickCallback() {
        @Override
        public final void onClick() {
            boolean isChecked = ThemeSettingsBinding.this.systemSwitch.isChecked();
            FloatingControlPrefs vm = ThemeSettingsBinding.this.mViewModel;
            if (vm != null) {
                LiveValue<Boolean> flag = FloatingControlPrefs.speakingFlag;
                if (flag != null) {
                    flag.set(isChecked);
                }
            }
        }
    };
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The fragment container has no binding expression, so it is only located by id, at slot
        // 5.
        sViewsWithIds.put(eltatro.T2S.R.id.theme_settings_fragment, 5);
    }

    public ThemeSettingsBinding(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.H(component, view, 6, null, sViewsWithIds));
    }

    private ThemeSettingsBinding(BindingComponent component, View view, Object[] bindings) {
        super(component, view);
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
        view.setTag(eltatro.T2S.R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean I(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveValue formOsFlag = (LiveValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            LiveValue speakingFlag = (LiveValue) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveValue enabledFlag = (LiveValue) object;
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
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // 10 is the binding id for the view model; the flags themselves are static on
        // FloatingControlPrefs, and the view model only gates whether they are bound.
        i(10);
        Q();
    }

    @Override
    public final void k() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FloatingControlPrefs prefs = this.mViewModel;
        boolean speakingValue;
        String enabledStatusText;
        boolean formOsValue;
        int viewVisibility;
        boolean enabledValue;
        // 31 covers every input bit, so nothing is computed when no input changed.
        if ((31L & dirty) != 0L) {
            // 25 is bits 1, 8 and 16: enabled flag, view model or full rebind.
            long enabledDirty = dirty & 25L;
            if (enabledDirty != 0L) {
                LiveValue<Boolean> enabledFlag;
                if (prefs != null) {
                    enabledFlag = FloatingControlPrefs.enabledFlag;
                } else {
                    enabledFlag = null;
                }
                T(0, enabledFlag);
                // R unboxes a possibly null Boolean, with null reading as false, so a missing flag
                // behaves as off.
                enabledValue = ViewDataBinding.R(enabledFlag != null ? enabledFlag.getValue() : null);
                if (enabledDirty != 0L) {
                    long withText;
                    long withVisibility;
                    // Records which text and visibility branch was taken; these bits are not
                    // tested later in this pass.
                    if (enabledValue) {
                        withText = dirty | 64L;
                        withVisibility = 256L;
                    } else {
                        withText = dirty | 32L;
                        withVisibility = 128L;
                    }
                    dirty = withText | withVisibility;
                }
                // The dark switch label shows the on or off string resource to match its state.
                enabledStatusText = this.darkSwitch.getResources().getString(
                        enabledValue ? eltatro.T2S.R.string.on : eltatro.T2S.R.string.off);
                if (enabledValue) {
                    viewVisibility = 0;
                } else {
                    // When the flag is off the container is hidden with GONE (8); when it is on it
                    // is shown with VISIBLE (0).
                    viewVisibility = 8;
                }
            } else {
                enabledStatusText = null;
                viewVisibility = 0;
                enabledValue = false;
            }

            // 26 is bits 2, 8 and 16: speaking flag, view model or full rebind.
            if ((dirty & 26L) != 0L) {
                LiveValue<Boolean> speakingFlag;
                if (prefs != null) {
                    speakingFlag = FloatingControlPrefs.speakingFlag;
                } else {
                    speakingFlag = null;
                }
                T(1, speakingFlag);
                speakingValue = ViewDataBinding.R(speakingFlag != null ? speakingFlag.getValue() : null);
            } else {
                speakingValue = false;
            }

            // 28 is bits 4, 8 and 16: form-OS flag, view model or full rebind.
            if ((dirty & 28L) != 0L) {
                LiveValue<Boolean> formOsFlag;
                if (prefs != null) {
                    formOsFlag = FloatingControlPrefs.formOsFlag;
                } else {
                    formOsFlag = null;
                }
                T(2, formOsFlag);
                formOsValue = ViewDataBinding.R(formOsFlag != null ? formOsFlag.getValue() : null);
            } else {
                formOsValue = false;
            }
        } else {
            viewVisibility = 0;
            formOsValue = false;
            speakingValue = false;
            enabledValue = false;
            enabledStatusText = null;
        }
        if ((25L & dirty) != 0L) {
            // setCheckedIfChanged avoids re-triggering the change listener when the state already
            // matches.
            CompoundButtonBinding.setCheckedIfChanged(this.darkSwitch, enabledValue);
            TextViewBinding.setText(this.darkSwitch, enabledStatusText);
            this.container.setVisibility(viewVisibility);
        }
        // Listeners are attached only on a full rebind, because the listener fields never change.
        if ((16L & dirty) != 0L) {
            CompoundButtonBinding.setCheckedChangeListener(this.darkSwitch, this.darkListener);
            CompoundButtonBinding.setCheckedChangeListener(this.lightSwitch, this.lightListener);
            CompoundButtonBinding.setCheckedChangeListener(this.systemSwitch, this.systemListener);
        }
        if ((28L & dirty) != 0L) {
            CompoundButtonBinding.setCheckedIfChanged(this.lightSwitch, formOsValue);
        }
        if ((dirty & 26L) != 0L) {
            CompoundButtonBinding.setCheckedIfChanged(this.systemSwitch, speakingValue);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Resets to the full-rebind bit only, which every mask above includes.
            this.dirtyFlags = 16L;
        }
        Q();
    }
}
