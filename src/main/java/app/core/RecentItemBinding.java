/*
 * Data-binding base for a row layout, exposing its LinearLayout container and an item setter that
 * subclasses implement.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RecentItemBinding extends ViewDataBinding {
    public NavViewModel item;

    public final LinearLayout container;

    public RecentItemBinding(Object bindingComponent, View root, LinearLayout container) {
        // The 1 passed to ViewDataBinding is its count of observed local fields.
        super(bindingComponent, root, 1);
        this.container = container;
    }

    public abstract void setItem(NavViewModel objectVM);
}
