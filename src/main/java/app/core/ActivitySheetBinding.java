/*
 * Data-binding class for a sheet layout. A static table maps four view ids to binding slots, and
 * the constructor resolves the views into those slots and passes them to the base class. It then
 * stores itself on the root view and marks itself dirty, which requests a binding pass. The dirty
 * flag is read and written only inside blocks synchronized on the instance.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivitySheetBinding extends ActivitySheetBindingBase {
    public static final SparseIntArray ID_MAP = new SparseIntArray();

    /**
     * Starts at -1, with every bit set; the constructor's call to v immediately replaces it with
     * 1.
     */
    public long dirtyFlags = -1L;

    static {
        // View id to binding index
        ID_MAP.put(eltatro.T2S.R.id.title_bar, 1);
        ID_MAP.put(eltatro.T2S.R.id.close_btn, 2);
        ID_MAP.put(eltatro.T2S.R.id.sheet_title, 3);
        ID_MAP.put(eltatro.T2S.R.id.recycler_view, 4);
    }

    public ActivitySheetBinding(BindingComponent component, View root) {
        // Asks for five slots. Slot 0 is cast to LinearLayout and untagged below, and slots 1 to 4
        // are filled through ID_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, ID_MAP));
    }

    private ActivitySheetBinding(BindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageButton) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up from the view.
        root.setTag(eltatro.T2S.R.id.dataBinding, this);
        // v sets the dirty flag to 1 and calls Q, so a binding pass is requested as soon as
        // construction ends.
        v();
    }

    @Override
    public final boolean I(int i, int localFieldId, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Clearing to 0 makes r report that no binding work is pending.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        Q();
    }
}
