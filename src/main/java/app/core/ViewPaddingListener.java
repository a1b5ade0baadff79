/*
 * Window-insets listener that adds the top inset to a fixed base top padding. When minHeight is
 * non-negative, it also sets the view's height to minHeight plus that inset.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewPaddingListener implements OnApplyWindowInsetsListener {

    public final int minHeight;
    public final View view;
    public final int paddingTop;

    public ViewPaddingListener(int minHeight, View view, int paddingTop) {
        this.minHeight = minHeight;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the top value of the insets for mask 7 is used.
        int topPadding = insets.getInsets(7).top;

        if (this.minHeight >= 0) {
            // The bases come from the constructor, so repeated passes do not pile up. For example,
            // minHeight 56, paddingTop 8 and inset 24 give height 80 and top padding 32.
            this.view.getLayoutParams().height = this.minHeight + topPadding;

            // Setting the params again requests a layout, so the new height takes effect.
            this.view.setLayoutParams(this.view.getLayoutParams());
        }

        this.view.setPadding(this.view.getPaddingLeft(),
                this.paddingTop + topPadding,
                this.view.getPaddingRight(),
                this.view.getPaddingBottom());

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
