package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

public final class NotificationSettingsBinding extends ButtonBarBinding {
    /**
     * Maps the cancel button's view id to slot 4 of the array that mapBindings fills; the
     * constructor passes that slot as the first button to the superclass.
     */
    public static final SparseIntArray CANCEL_ID_MAP;
    static {
        CANCEL_ID_MAP = new SparseIntArray();
        CANCEL_ID_MAP.put(R.id.cancel_btn, 4);
    }
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    /**
     * If no item is bound or its toggle is null, the checkbox change is dropped and stored
     * nowhere.
     */
    public ClickCallback firstCheckListener = new ClickCallback() {
        @Override
        public final void onChange(){
            boolean isChecked= firstCheckBox.isChecked();
            NotificationSettingsDialog.ViewModelState viewModel=item;
            if ((viewModel != null) ? true : false)  {
                ToggleState2 toggleState = viewModel.firstOption;
                if ((toggleState == null) ? false : true)  {
                    toggleState.set(isChecked);
                }
            }
        }
    };
    public ClickCallback secondCheckListener = new ClickCallback() {
        @Override
        public final void onChange(){
            boolean isChecked= secondCheckBox.isChecked();
            NotificationSettingsDialog.ViewModelState viewModel=item;
            if ((viewModel != null) ? true : false)  {
                ToggleState2 toggleState = viewModel.secondOption;
                if ((toggleState == null) ? false : true)  {
                    toggleState.set(isChecked);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x8.
     */
    public long pendingFlags = -1L;
    public NotificationSettingsBinding(BindingComponent bindingComponent, View root) {
        // mapBindings fills five slots, which the private constructor casts as a LinearLayout in
        // 0, the checkboxes in 1 and 2, and buttons in 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, CANCEL_ID_MAP));
    }
    private NotificationSettingsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((Button) bindings[4]), ((Button) bindings[3]) );
        this.confirmButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstCheckBox =  ((CheckBox) bindings[1]);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox =  ((CheckBox) bindings[2]);
        this.secondCheckBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Returns true only for a whole-object change (fieldId 0) of a registered toggle; any other
     * localFieldId returns false.
     */
    @Override
    public final boolean I(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeItemSecondOption((ToggleState2) object, fieldId);
            case 1:
                return onChangeItemFirstOption((ToggleState2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFirstOption(ToggleState2 itemFirstOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 2 ;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecondOption(ToggleState2 itemSecondOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 1 ;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(NotificationSettingsDialog.ViewModelState Item) {
        this.item = Item;
        synchronized(this) {
            pendingFlags |= 4 ;
        }
        i(16);
        Q();
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving during this pass sets new
     * bits for a later pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        NotificationSettingsDialog.ViewModelState Item =item;
        long dirtyFlags = pendingFlags & 0xfL;
        boolean anyOptionChecked = false;
        ToggleState2 itemSecondOption;
        boolean itemSecondOptionValue;
        boolean itemFirstOptionValue;
        if (dirtyFlags != 0) {
            // 0xd covers a second-option change, a new item or a full refresh; a first-option
            // change alone (0x2) skips reading the second option here.
            if ((pendingFlags & 0xdL) != 0) {
                if (Item != null) {
                    itemSecondOption = Item.secondOption;
                } else {
                    itemSecondOption = null;
                }
                updateRegistration(0, itemSecondOption);
                if (itemSecondOption != null) {
                    itemSecondOptionValue = itemSecondOption.value;
                } else {
                    itemSecondOptionValue = false;
                }
            } else {
                itemSecondOptionValue = false;
                itemSecondOption = null;
            }
            ToggleState2 itemFirstOption;
            if (Item != null) {
                itemFirstOption = Item.firstOption;
            } else {
                itemFirstOption = null;
            }
            updateRegistration(1, itemFirstOption);
            if (itemFirstOption != null) {
                itemFirstOptionValue = itemFirstOption.value;
            } else {
                itemFirstOptionValue = false;
            }
            if (dirtyFlags != 0) {
                // 0x20 records the first option as checked and 0x10 as unchecked; only 0x10 leads
                // to reading the second option below.
                if (itemFirstOptionValue) {
                    pendingFlags |= 0x20L;
                } else {
                    pendingFlags |= 0x10L;
                }
            }
        } else {
            itemSecondOptionValue = false;
            itemFirstOptionValue = false;
            itemSecondOption = null;
        }
        // the second option only decides the button state while the first one is unchecked
        if ((pendingFlags & 0x10L) != 0) {
            if (Item != null) {
                itemSecondOption = Item.secondOption;
            }
            updateRegistration(0, itemSecondOption);
            if (itemSecondOption != null) {
                itemSecondOptionValue = itemSecondOption.value;
            }
        }

        long enabledFlags = pendingFlags & 0xfL;
        if (enabledFlags != 0) {
            // Example: with only bit 2 pending and the first option false, 0x10 is set, the second
            // option is read, and the button follows its value; with the first option true, the
            // button is enabled without reading the second.
            anyOptionChecked = itemFirstOptionValue || itemSecondOptionValue;
        }
        if (enabledFlags != 0) {
            this.confirmButton.setEnabled(anyOptionChecked);
        }
        // Together with the 0xd check below, each checkbox is rewritten only when its own toggle,
        // the item, or everything is marked dirty.
        if ((pendingFlags & 0xeL) != 0) {
            BindingAdapters.setCheckedIfChanged(this.firstCheckBox,itemFirstOptionValue);
        }
        // Listeners are attached only on a full refresh, which the constructor requests through
        // invalidateAll.
        if ((pendingFlags & 0x8L) != 0) {
            BindingAdapters.setCheckedChangeListener(this.firstCheckBox, firstCheckListener);
            BindingAdapters.setCheckedChangeListener(this.secondCheckBox, secondCheckListener);
        }
        if ((pendingFlags & 0xdL) != 0) {
            BindingAdapters.setCheckedIfChanged(this.secondCheckBox,itemSecondOptionValue);
        }
    }
    /**
     * Reads the flags under the same lock that the change handlers and setItem use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x8 alone matches every mask in executeBindings, so
            // earlier bits need not be kept.
            pendingFlags = 0x8L;
        }
        Q();
    }
}
