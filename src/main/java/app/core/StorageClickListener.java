/*
 * A click listener that resets the file picker to its root folder.
 */
package app.core;

import android.view.View;

import eltatro.filepicker.ui.toolbar.ToolBarFragment;

/**
 * The storage entry of the breadcrumb row: goes back to the storage root.
 */
public final class StorageClickListener implements View.OnClickListener {
    public final ToolBarFragment fragment;

    public StorageClickListener(ToolBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FilePickerViewModel viewModel = this.fragment.getViewModel();
        // The view model is fetched on each click, so the fragment's current model is the one
        // changed.
        viewModel.currentDir.setValue(viewModel.rootDir);
    }
}
