/*
 * Returns the current view of a ViewHolder, read at call time, and fails the null check if the
 * holder has no view.
 */
package app.core;

import android.view.View;

public final class ViewProvider implements ValueFactory
{
    public final ViewHolder holder;

    public ViewProvider(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        Object obj;
        View view = holder.view;
        Checks.checkNotNull(view);
        obj = view;
        return obj;
    }
}
