/*
 * Keeps items, itemClasses and delegates as three lists; a class and its delegate share an index,
 * and that index is the view type. Holder creation and binding both pick the delegate through the
 * item's exact class, so a class must be registered with addDelegate before its items are shown.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List adapter whose rows are built by delegates, one delegate per item class.
 */
public abstract class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Class<?>> itemClasses = new ArrayList<>();
    public final ArrayList<Delegate> delegates = new ArrayList<>();

    public interface Delegate {
        RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView parent);

        void onBind(Object item, RecyclerView.ViewHolder viewHolder);
    }

    public final void addDelegate(Class<?> itemClass, Delegate delegate) {
        itemClasses.add(itemClass);
        delegates.add(delegate);
    }

    public final void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the exact class matches: a subclass or an unregistered class yields -1, which then
        // fails in delegates.get, and a class registered twice always resolves to its first entry.
        // With classes [A, B], an item of B gets view type 1.
        return itemClasses.indexOf(items.get(position).getClass());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent.getContext(), (RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).onBind(items.get(position), holder);
    }
}
