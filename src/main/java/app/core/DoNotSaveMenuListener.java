/*
 * Toggles the checkable menu item and writes the inverse of its new check into the view model's
 * autoSpeak value.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.typespeak.fullsize.TypeSpeakToolBar;

/**
 * "Do not save text": the item's check is the inverse of keeping the text for the next visit.
 */
public final class DoNotSaveMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ItemActionCallback viewModel;
    public final TypeSpeakToolBar toolBar;
    public final LifecycleOwner owner;

    public DoNotSaveMenuListener(ItemActionCallback viewModel, TypeSpeakToolBar toolBar, LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.toolBar = toolBar;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // A click while the owner is below RESUMED returns false and leaves both the check and
        // autoSpeak unchanged.
        if (!this.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }
        // Example: an unchecked item becomes checked, so doNotSave is true and autoSpeak gets
        // false; a second click sets autoSpeak back to true.
        boolean doNotSave = !menuItem.isChecked();
        menuItem.setChecked(doNotSave);
        this.viewModel.getAutoSpeak().setValue(!doNotSave);
        return true;
    }
}
