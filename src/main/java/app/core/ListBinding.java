/*
 * Data-binding base for a layout made of a coordinator, a markable text view and a nested scroll
 * view. It adds an adapter and a presenter that subclasses set.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.NestedScrollView;
import eltatro.android.widget.textview.MarkableTextView;

public abstract class ListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final CoordinatorLayout coordinator;
    public final MarkableTextView markerView;
    public final NestedScrollView scrollView;

    public TextSettings adapter;
    public StyleSource presenter;

    static {
        DEFAULT_ID = 0;
    }

    public ListBinding(
            Object obj,
            View view,
            CoordinatorLayout coordinatorLayout,
            MarkableTextView markableTextView,
            NestedScrollView nestedScrollView
    ) {
        // The 3 tells ViewDataBinding that this layout tracks three observable local fields.
        super(obj, view, 3);
        this.coordinator = coordinatorLayout;
        this.markerView = markableTextView;
        this.scrollView = nestedScrollView;
    }

    public abstract void setAdapter(TextSettings textSettings);

    public abstract void setPresenter(StyleSource styleSource);
}
