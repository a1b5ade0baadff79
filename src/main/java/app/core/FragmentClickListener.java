/*
 * A single click handler whose target is chosen by mode. Mode 0 treats the target as an about-list
 * adapter and emits a wrapped package lookup through its fragment. Any other mode treats the
 * target as a toolbar fragment and, when it is not at its root, sets the path store to the view
 * model's current directory.
 */
package app.core;

import android.view.View;

import eltatro.T2S.module.about.AboutFragment;
import eltatro.filepicker.ui.toolbar.ToolBarFragment;

import java.io.File;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FragmentClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target's type must match the mode, or the cast throws ClassCastException.
        if (this.mode != 0) {
            ToolBarFragment fragment = (ToolBarFragment) this.target;
            int i = ToolBarFragment.RecentsViewHolder.DEFAULT_INDEX;
            if (!fragment.isAtRoot()) {
                FilePickerViewModel viewModel = fragment.getViewModel();
                File file = fragment.getViewModel().currentDirectory;
                viewModel.pathStore.setPath(file);
                return;
            }
            return;
        }
        PlatformUtils.emitWrapped(((AboutFragment.AboutListAdapter) this.target).fragment, PackageUtils.resolve("eltatro.T2S"));
    }
}
