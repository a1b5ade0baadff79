/*
 * Observer that, when its d callback fires, releases the wrapped list adapter and then unregisters
 * itself from that adapter's source.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterObserver extends RecyclerView.g {
    public final ListItemAdapter<Object, RecyclerView.b0> adapter;

    public AdapterObserver(AdapterRef adapter) {
        this.adapter = (ListItemAdapter<Object, RecyclerView.b0>) adapter;
    }

    @Override
    public final void d(int i, int count) {
        ListItemAdapter.release(this.adapter);
        this.adapter.source.unregisterObserver(this);
    }
}
