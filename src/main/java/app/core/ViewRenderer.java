/*
 * Renderer that creates a V view for a ViewSpec and binds a spec to it; viewType holds the runtime
 * subclass.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewRenderer<V extends View> {
    public final Class<ViewRenderer<V>> viewType = (Class<ViewRenderer<V>>) getClass();

    public abstract V create(Context context, ViewGroup viewGroup, ViewSpec spec);

    public abstract void bind(V v, ViewSpec spec);

    public Class<ViewRenderer<V>> getViewType() {
        return this.viewType;
    }
}
