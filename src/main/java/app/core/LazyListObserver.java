/*
 * An observer that puts each adapter it receives into the recycler view, so the list shows the
 * latest one.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts each list the view model offers into the recycler view.
 */
public final class LazyListObserver extends CallbackBase<RecyclerView.Adapter<?>> {
    public final RecyclerView recyclerView;

    public LazyListObserver(Object liveData, Object source, RecyclerView recyclerView) {
        super(source);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(RecyclerView.Adapter<?> adapter) {
        // Replacing the adapter discards the previous adapter's views; a null adapter empties the
        // list.
        recyclerView.setAdapter(adapter);
    }
}
