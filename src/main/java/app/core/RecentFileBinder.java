/*
 * Binds a recent-file entry to its recycled row. It fills the item, icon and progress text, clears
 * the selection and snaps any swiped row closed. It marks the row busy when the registry lists a
 * running or pending task for the file's id. createViewHolder inflates the row layout and wraps it
 * together with the view model.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.file.recent.RecentFilesVM;
import eltatro.android.widget.SwipeLayout;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RecentFileBinder extends TypedListAdapter.ItemBinder {

    public final RecentFilesVM viewModel;

    public RecentFileBinder(RecentFilesVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        DocumentBytes entity = (DocumentBytes) item;
        NavViewModel vh = (NavViewModel) holder;

        vh.menu.c(true);

        vh.item.set(entity);

        // Entries without a path get the edit icon; all others get the file icon.
        vh.icon.set(entity.path == null
                ? R.drawable.ic_mode_edit_black_24dp
                : R.drawable.ic_file_black_24);

        // A stored progress value wins; otherwise position/total gives the percentage, e.g. 30 of
        // 120 shows 25.0 %. A total of zero or less leaves the text empty and avoids division by
        // zero.
        if (entity.progress != null) {
            vh.progressText.set(String.format("%.1f %%", entity.progress));
        } else if (entity.total > 0) {
            float percent = (float) entity.position / entity.total * 100;
            vh.progressText.set(String.format("%.1f %%", percent));
        } else {
            vh.progressText.set("");
        }

        // Selection is reset on every bind because holders are reused across items.
        vh.selected.set(false);

        // Close any open swipe so the recycled row starts closed
        SwipeLayout swipeLayout = vh.binding.swipeLayout;
        swipeLayout.resetState();
        View swipedView = swipeLayout.swipedView;
        if (swipedView != null) {
            // Drag and settle flags and the running scroll animation are stopped before the view
            // is moved back to 0,0, so an in-flight animation does not override the move.
            swipeLayout.isDragging = false;
            swipeLayout.isSettling = false;
            swipeLayout.scroller.abortAnimation();
            swipeLayout.moveView(swipedView, 0.0F, 0.0F);
            // Listeners are told the swipe closed before swipedView is cleared.
            for (SwipeLayout.OnSwipeListener listener : swipeLayout.listeners) {
                listener.onSwipeClosed();
            }
            swipeLayout.swipedView = null;
        }

        // Looks up the file's entries in the registry under its read lock
        boolean busy = true;
        // The shared registry map is read under its read lock, which the finally block releases
        // even if the lookup throws.
        ReentrantReadWriteLock.ReadLock lock = ListenerRegistry2.LOCK.readLock();
        lock.lock();
        try {
            List<ListenerRegistry2.Task> tasks = ListenerRegistry2.tasks.getOrDefault(entity.id, null);
            // No entry for the id means not busy. An entry counts as busy only while it contains
            // Running or Pending, so a list holding neither clears the flag.
            if (tasks != null) {
                if (!tasks.contains(ListenerRegistry2.Task.Running.INSTANCE) && !tasks.contains(ListenerRegistry2.Task.Pending.INSTANCE)) {
                    busy = false;
                }
            } else {
                busy = false;
            }
        } finally {
            lock.unlock();
        }
        vh.busy.set(busy);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, RecyclerView parent) {
        return new NavViewModel(viewModel, (FileRecentItemBinding) BinderMapper.inflate(LayoutInflater.from(context), R.layout.file_recent_item, parent, false));
    }
}
