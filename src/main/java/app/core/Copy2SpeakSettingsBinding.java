/*
 * Binds the Copy2Speak settings layout to a C2SSettingsVM in both directions. Three observables on
 * the view model (serviceEnabled, repeatSwitch and ctsSwitch) push values into the switches,
 * layout visibility and text field through executeBindings. The inverse listeners and
 * CtsTextWatcher write user edits back. Changes are collected as bits in dirtyFlags: 1, 2 and 4
 * for the three observables, 8 for a new view model and 16 for a full invalidate. executeBindings
 * consumes all pending bits in one pass. Until setViewModel is called, every bound value falls
 * back to false or null.
 */
package app.core;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class Copy2SpeakSettingsBinding extends C2SSettingsBinding {
    /**
     * Created on the first binding pass that has a view model and kept after that. Later passes
     * only repoint its viewModel instead of attaching a new watcher.
     */
    public CtsTextWatcher textWatcher;

    /**
     * Maps the views that have no binding expression to their slots in the mapBindings array, so
     * slots 7 and 8 come after the bound views in slots 0 to 6.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    /**
     * These listeners copy each switch's checked state back into the view model. They are attached
     * to the views only on a full invalidate (bit 16), and they read viewModel at click time.
     */
    public InverseBindingListener switchListener;
    public InverseBindingListener modeListener;
    public InverseBindingListener extraListener;

    /**
     * Pending-change bits that executeBindings reads and clears. Every access is under
     * synchronized(this), so a bit marked while a pass runs is not lost when the pass clears the
     * field.
     */
    public long dirtyFlags;

    static {
        idMap.put(R.id.mode_spinner, 7);
        idMap.put(R.id.extra_container, 8);
    }

    public Copy2SpeakSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // The 9 is the slot count and has to match the largest index in idMap plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, idMap));
    }

    /**
     * Each objArr index must hold the view type cast here; a layout change that moves a view to
     * another slot makes the cast fail at construction.
     */
    private Copy2SpeakSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FragmentContainerView) objArr[8], (LinearLayout) objArr[2], (SwitchCompat) objArr[1], (Spinner) objArr[7], (LinearLayout) objArr[6], (EditText) objArr[5], (SwitchCompat) objArr[4], (SwitchCompat) objArr[3]);
        // Writes the serviceSwitch state into vm.serviceEnabled when the user toggles it. Nothing
        // is stored while no view model or observable is set.
        switchListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean isChecked = serviceSwitch.isChecked();
                C2SSettingsVM vm = viewModel;
                if ((vm != null ? 1 : 0) != 0) {
                    ValueHolder4<Boolean> observable = vm.serviceEnabled;
                    if ((observable == null ? 0 : 1) != 0) {
                        observable.setValue(isChecked);
                    }
                }
            }
        };
        // Copies the ctsCheckBox state into vm.repeatSwitch, with the same null guards as
        // switchListener.
        modeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean isChecked = ctsCheckBox.isChecked();
                C2SSettingsVM vm = viewModel;
                if ((vm != null ? 1 : 0) != 0) {
                    ValueHolder4<Boolean> observable = vm.repeatSwitch;
                    if ((observable == null ? 0 : 1) != 0) {
                        observable.setValue(isChecked);
                    }
                }
            }
        };
        // Copies the ctsModeSwitch state into vm.ctsSwitch, with the same null guards.
        extraListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean isChecked = ctsModeSwitch.isChecked();
                C2SSettingsVM vm = viewModel;
                if ((vm != null ? 1 : 0) != 0) {
                    ValueHolder4<Boolean> observable = vm.ctsSwitch;
                    if ((observable == null ? 0 : 1) != 0) {
                        observable.setValue(isChecked);
                    }
                }
            }
        };
        // Starts with every bit set. invalidateAll below replaces the value with 16, which still
        // matches every section mask in executeBindings.
        dirtyFlags = -1L;

        ((View) objArr[0]).setTag(null);
        // Clears the tags that mapBindings used to locate these views, now that the views are held
        // in fields.
        settingsLayout.setTag(null);
        serviceSwitch.setTag(null);
        textLayout.setTag(null);
        ctsText.setTag(null);
        ctsCheckBox.setTag(null);
        ctsModeSwitch.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view.
        // invalidateAll then schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    // marks the changed observable as dirty
    @Override
    protected final boolean onFieldChange(int mappedId, Object observableObj, int flags) {
        // Ids 0, 1 and 2 match the updateLiveDataRegistration slots for serviceEnabled,
        // repeatSwitch and ctsSwitch, and map to dirty bits 1, 2 and 4. A bit is marked and true
        // returned only when flags is 0. Any other flag value or id returns false, so the change
        // requests no rebind.
        switch (mappedId) {
            case 0: {
                ValueHolder4 observable = (ValueHolder4) observableObj;
                if (flags == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
            } return false;
            case 1: {
                ValueHolder4 observable = (ValueHolder4) observableObj;
                if (flags == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
            } return false;
            case 2: {
                ValueHolder4 observable = (ValueHolder4) observableObj;
                if (flags == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
            } return false;
        }
        return false;
    }

    /**
     * No variable can be set by id here, so every call reports false; the view model is set only
     * through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // set view model to binding
    @Override
    public final void setViewModel(C2SSettingsVM viewModel) {
        this.viewModel = viewModel;
        // Bit 8 alone selects every view-model-dependent section of executeBindings, because the
        // masks 24, 25, 26, 27, 28 and 31 all include it.
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    // update UI from viewmodel
    @Override
    protected final void executeBindings() {
        long flags;
        // Takes a snapshot of the pending bits and zeroes them under the lock. A change marked
        // during the pass then sets a fresh bit for the next pass instead of being erased.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when a section is skipped or when the view model or an observable
        // is null. safeUnbox turns a missing Boolean into false.
        boolean vm_serviceEnabled = false;
        boolean ctsModeSwitchChecked = false;
        boolean ctsCheckBoxChecked = false;
        boolean ctsTextEnabled = false;
        int visibility = 0;
        String vm_ctsTextCountLabel = null;
        CtsTextWatcher watcher = null;
        ValueHolder4<Boolean> vm_repeatSwitch = null;
        ValueHolder4<Boolean> vm_serviceEnabled1 = null;
        Boolean vm_serviceEnabledValue = null;
        String stateString = null;
        ValueHolder4<Boolean> vm_ctsSwitch = null;

        C2SSettingsVM vm = viewModel;

        // Mask 31 covers bits 1 to 16. The derived bits 32 to 1024 are added only to this local
        // copy, never to dirtyFlags.
        if ((flags & 31) != 0) {

            // Mask 24 (a new view model or a full invalidate) refreshes the label text and points
            // the shared watcher at the current view model.
            if ((flags & 24) != 0 && vm != null) {
                vm_ctsTextCountLabel = vm.ctsTextCountLabel;
                watcher = this.textWatcher;
                if (watcher == null) {
                    watcher = new CtsTextWatcher();
                    this.textWatcher = watcher;
                }
                watcher.viewModel = vm;
            }
            // Mask 25 adds the serviceEnabled bit. It re-registers slot 0 on the current
            // observable, then derives the visibility and the on or off label. Example: true gives
            // VISIBLE and R.string.on; false or a null observable gives GONE and R.string.off.
            if ((flags & 25) != 0) {

                if (vm != null) {
                    vm_serviceEnabled1 = vm.serviceEnabled;
                }

                // Registering null drops the previous observation, so replacing the view model
                // stops updates coming from the old observable.
                updateLiveDataRegistration(0, vm_serviceEnabled1);

                if (vm_serviceEnabled1 != null) {
                    vm_serviceEnabledValue = vm_serviceEnabled1.getValue();
                }

                vm_serviceEnabled = ViewDataBinding.safeUnbox(vm_serviceEnabledValue);
                // The derived bits 128 to 1024 record which branch was taken; nothing later in
                // this method reads them.
                if ((flags & 25) != 0) {
                    if (vm_serviceEnabled) {
                        flags |= 256L | 1024L;
                    }
                    else {
                        flags |= 128L | 512L;
                    }
                }
                visibility = vm_serviceEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
                stateString = serviceSwitch.getResources().getString(vm_serviceEnabled ? R.string.on : R.string.off);
            }

            // Mask 27 covers repeatSwitch changes and also serviceEnabled changes, because the
            // text field's enabled state depends on both.
            if ((flags & 27) != 0) {

                if (vm != null) {
                    vm_repeatSwitch = vm.repeatSwitch;
                }
                updateLiveDataRegistration(1, vm_repeatSwitch);

                // A true checkbox value sets derived bit 64. That bit makes the block below read
                // serviceEnabled even when the mask 25 section did not run.
                ctsCheckBoxChecked = ViewDataBinding.safeUnbox(vm_repeatSwitch != null ? vm_repeatSwitch.getValue() : null);
                if ((flags & 27) != 0) {
                    if (ctsCheckBoxChecked) {
                        flags |= 64L;
                    }
                    else {
                        flags |= 32L;
                    }
                }
            }

            if ((flags & 28) != 0) {

                if (vm != null) {
                    vm_ctsSwitch = vm.ctsSwitch;
                }
                updateLiveDataRegistration(2, vm_ctsSwitch);

                ctsModeSwitchChecked = ViewDataBinding.safeUnbox(vm_ctsSwitch != null ? vm_ctsSwitch.getValue() : null);
            }
        }

        // Example: only repeatSwitch changed, so flags is 2. Masks 24 and 25 miss, mask 27 reads a
        // true checkbox and sets 64, and this block then loads serviceEnabled so the text field's
        // enabled state uses a current value. When section 25 did run, vm_serviceEnabledValue
        // already holds its result and serves as the fallback for a null observable.
        if ((flags & 64) != 0) {
            if (vm != null) {
                vm_serviceEnabled1 = vm.serviceEnabled;
            }
            updateLiveDataRegistration(0, vm_serviceEnabled1);
            vm_serviceEnabled = ViewDataBinding.safeUnbox(vm_serviceEnabled1 != null ? vm_serviceEnabled1.getValue() : vm_serviceEnabledValue);
            if ((flags & 25) != 0) {
                if (vm_serviceEnabled) {
                    flags |= 256L | 1024L;
                }
                else {
                    flags |= 128L | 512L;
                }
            }
        }

        // The text field is enabled only when both the checkbox and the service are on; otherwise
        // ctsTextEnabled keeps its false default.
        if ((flags & 27) != 0 && ctsCheckBoxChecked) {
            ctsTextEnabled = vm_serviceEnabled;
        }

        // The service state drives the visibility of both layouts, the main switch's text and
        // whether the two sub-switches can be toggled.
        if ((flags & 25) != 0) {
            this.settingsLayout.setVisibility(visibility);
            CompoundButtonBindingAdapter.setChecked(serviceSwitch, vm_serviceEnabled);
            TextViewBindingAdapter.setText(serviceSwitch, stateString);
            this.textLayout.setVisibility(visibility);
            this.ctsCheckBox.setEnabled(vm_serviceEnabled);
            this.ctsModeSwitch.setEnabled(vm_serviceEnabled);
        }
        // Runs only on a full invalidate, which happens once at construction unless invalidateAll
        // is called again. A new view model does not reattach the listeners, because they read
        // viewModel when clicked.
        if ((flags & 16) != 0) {
            CompoundButtonBindingAdapter.setListeners(serviceSwitch, null, switchListener);
            CompoundButtonBindingAdapter.setListeners(this.ctsCheckBox, null, modeListener);
            CompoundButtonBindingAdapter.setListeners(this.ctsModeSwitch, null, extraListener);
        }
        if ((flags & 27) != 0) {
            ctsText.setEnabled(ctsTextEnabled);
        }
        // Only an after-text-changed watcher is passed, so the before and on callbacks stay unset.
        // TextViewBindingAdapter replaces any watcher it installed earlier on ctsText.
        if ((flags & 24) != 0) {
            TextViewBindingAdapter.setText(ctsText, vm_ctsTextCountLabel);
            TextViewBindingAdapter.setTextWatcher(ctsText, null, null, watcher, null);
        }
        // Mask 26 omits bit 1, so a serviceEnabled change alone does not reset the checkbox's
        // checked state.
        if ((flags & 26) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ctsCheckBox, ctsCheckBoxChecked);
        }
        // Mask 28 reacts only to ctsSwitch, a new view model or a full invalidate.
        if ((flags & 28) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ctsModeSwitch, ctsModeSwitchChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including one marked during a running pass, is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing it discards other pending bits; 16 alone already
            // selects every section.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Writes edits of ctsText back to the view model and into a persisted integer setting.
     * viewModel must have been set by executeBindings before the first edit arrives.
     */
    public static final class CtsTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        public C2SSettingsVM viewModel;

        @Override
        public final void afterTextChanged(Editable editable) {
            C2SSettingsVM vm = viewModel;

            // The raw text is kept as the label, so the next binding pass shows what the user
            // typed.
            String newText = vm.ctsTextCountLabel = editable.toString();
            SettingsCache prefs = vm.prefs;
            ValueHolder4<Integer> observable = prefs.c2sModeCache;
            // On the first edit, the integer setting is created under the key CTS_TEXT_CC with
            // default 0 and cached in prefs for later edits.
            if (observable == null) {
                observable = prefs.createIntSetting(0, "CTS_TEXT_CC");
                prefs.c2sModeCache = observable;
            }

            // Input that is not an integer stores 0. Example: 12 stores 12, while abc, 12a or a
            // number too large for an int stores 0.
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(newText);
            observable.setValue(parsed != null ? parsed : 0);
        }
    }
}
