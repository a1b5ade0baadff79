/*
 * Click listener that stores its captured File as the current directory in the toolbar fragment's
 * view model.
 */
package app.core;

import android.view.View;

import eltatro.filepicker.ui.toolbar.ToolBarFragment;

import java.io.File;

/** A click listener which passes its file to the toolbar's view model. */
public final class OpenFileClickListener implements android.view.View.OnClickListener {

    public final ToolBarFragment fragment;
    public final File file;

    public OpenFileClickListener(ToolBarFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        ToolBarFragment fragment = this.fragment;
        File file = this.file;
        int id = ToolBarFragment.DEFAULT_INDEX;
        // The view model is fetched from the fragment at click time, not when the listener is
        // built.
        FilePickerViewModel viewModel = fragment.getViewModel();
        // Setting currentDir publishes the file to whatever observes that value.
        viewModel.currentDir.setValue(file);
    }

}
