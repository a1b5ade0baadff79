/*
 * Data-binding base for a screen with a recycler view, an action menu toolbar and a search field,
 * leaving subclasses to bind a SearchViewModel.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public static final int UNSET;

    public final RecyclerView recyclerView;
    public final ActionMenuView toolbar;
    public final EditText searchField;

    public SearchViewModel viewModel;

    static {
        // UNSET is always 0.
        UNSET = 0;
    }

    /**
     * The component and root go to ViewDataBinding, and the three views are stored exactly as
     * passed.
     */
    public ListScreenBinding(Object component, View root, RecyclerView recyclerView, ActionMenuView toolbar, EditText searchField) {
        // The last argument is the number of observable fields this binding tracks.
        super(component, root, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.searchField = searchField;
    }

    public abstract void bindViewModel(SearchViewModel viewModel);

}
