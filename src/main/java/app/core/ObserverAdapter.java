/*
 * Pushes each new directory listing into FileListAdapter and redraws the list.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Shows a new directory listing in the picker's list.
 */
public final class ObserverAdapter implements Observer<List<FileItem>> {
    public final FileListAdapter adapter;

    public ObserverAdapter(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(List<FileItem> items) {
        // The list is stored as given, not copied. notifyDataSetChanged rebinds every row, since
        // no diff is computed.
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
    }
}
