/*
 * Holds a view and a scroll offset, both fixed at construction, for a nested scroll view's
 * scroll-change listener.
 */
package app.core;

import android.view.View;

import eltatro.android.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener  {
    public final View view;
    public final int scrollY;

    public ScrollChangeListener(View view, int scrollY) {
        this.view = view;
        this.scrollY = scrollY;
    }
}
