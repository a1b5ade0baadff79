/*
 * A data binding that exposes a title and a subtitle TextView from its root view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public TitleSubtitleBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        // Passes 0 as the count of observed local fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        title = titleView;
        subtitle = subtitleView;
    }
    public static final int $stable;

    static {
        $stable = 0;
    }
}
