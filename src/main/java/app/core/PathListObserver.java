/*
 * Each new list of path segments replaces the adapter's whole list and redraws the row.
 */
package app.core;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.filepicker.ui.toolbar.ToolBarFragment;

import java.io.File;
import java.util.List;

/**
 * Shows a new path in the breadcrumb row, scrolled to its last segment.
 */
public final class PathListObserver implements Observer<List<File>> {
    public final ToolBarFragment.NavigationAdapter adapter;
    public final RecyclerView recyclerView;

    public PathListObserver(ToolBarFragment.NavigationAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(List<File> paths) {
        this.adapter.pathList = paths;
        this.adapter.notifyDataSetChanged();
        // The last segment is at the item count minus 1, so a path of three segments scrolls to
        // position 2.
        this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }
}
