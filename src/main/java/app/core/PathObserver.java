/*
 * On each directory change, the view model first moves to that directory. The directory's path is
 * then stored under the "path" key of its preferences with apply, which writes in the background.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.io.File;

/**
 * Lists each directory the picker moves to and keeps it as the "path" to start from next time.
 */
public final class PathObserver implements Observer<File> {
    public final FilePickerViewModel viewModel;

    public PathObserver(FilePickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(File dir) {
        this.viewModel.navigateTo(dir);
        this.viewModel.prefs.edit().putString("path", dir.getPath()).apply();
    }
}
