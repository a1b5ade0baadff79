/*
 * Base RecyclerView adapter that keeps its data in an ArrayList and reports that list's size as
 * the item count. It also tracks the one RecyclerView it is attached to. addItem appends an
 * element and notifies observers of a single inserted row at the end.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemListAdapter<D, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<VH> {

    public final ArrayList items = new ArrayList<>();

    public RecyclerView recyclerView = null;

    public ItemListAdapter() {
    }

    public ItemListAdapter(ArrayList arrayList) {
        this.items.addAll(arrayList);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        // Only one RecyclerView may hold this adapter at a time. Attaching a second one before
        // onDetached clears the field throws IllegalStateException.
        if (this.recyclerView != null) {
            throw new IllegalStateException();
        }
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onDetached() {
        this.recyclerView = null;
    }

    public final void addItem(D d) {
        this.items.add(d);
        // Example: adding to a list of three items puts the new one at position 3, so the range
        // reported is (3, 1).
        int size = this.items.size() - 1;
        observable.notifyItemRangeInserted(size, 1);
    }
}
