/*
 * List adapter over ViewRenderer items in which each distinct view class gets its own view type
 * id, so recycled views are reused only for items of the same class. getView creates a view
 * through the renderer when none is recycled and binds it every time.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ViewTypeAdapter extends BaseAdapter {
    public final RenderHost factory;
    public final CompactMap<Class<?>, Integer> viewTypeIds;
    public final ArrayList<ViewRenderer<? extends View>> items;

    public ViewTypeAdapter(RenderHost factory) {
        this.factory = factory;
        this.viewTypeIds = new CompactMap<>();
        this.items = new ArrayList<>();
    }

    /**
     * Ids follow first appearance. Adding renderers of classes A, B, A gives A=0 and B=1, with
     * three items and two view types.
     */
    public final void addItem(ViewRenderer<?> item) {
        if (this.viewTypeIds.getOrDefault(item.viewClass(), null) == null) {
            CompactMap<Class<?>, Integer> ids = this.viewTypeIds;
            ids.put(item.viewClass(), Integer.valueOf(ids.size));
        }
        this.items.add(item);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((Number) this.viewTypeIds.getOrDefault(this.items.get(position).viewClass(), null)).intValue();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        // A recycled view arrives only for the same view type, so a renderer of the same class
        // made it.
        if (view != null) {
            view2 = view;
        } else {
            view2 = this.items.get(i).createView(viewGroup.getContext(), viewGroup, this.factory);
        }
        ((ViewRenderer) this.items.get(i)).bindView(view2, this.factory);
        return view2;
    }

    @Override
    public final int getViewTypeCount() {
        // At least 1 is returned, because ListView rejects a view type count below 1, which is
        // what an adapter with no items would otherwise report.
        return Math.max(1, this.viewTypeIds.size);
    }
}
