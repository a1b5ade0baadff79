/*
 * Sets up a text-search screen when invoked. It enables the search field with a find hint, binds
 * the fragment's view model, inflates the search options menu into the toolbar, and lays out the
 * results list. The regex and ignore-case menu items take their checked state from view model
 * observables. Each item also gets a CheckableMenuItemListener on that same observable, so
 * toggling an item writes back to the view model. The results list uses a vertical
 * LinearLayoutManager and is bound to the view model's items together with the fragment's owner.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;

public final class FindBarBinder extends Lambda implements DismissCallback {

    public final ListScreenBinding binding;
    public final SearchFragment fragment;

    public FindBarBinder(ListScreenBinding fragmentTextsearchBinding, SearchFragment fragment2) {
        super(0);
        this.binding = fragmentTextsearchBinding;
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        binding.searchField.setEnabled(true);
        binding.searchField.setHint(R.string.find);
        int i = SearchFragment.DEFAULT_FLAG;
        binding.bindViewModel(fragment.getViewModel());

        final SearchFragment searchFragment = fragment;
        final ActionMenuView toolbar = binding.toolbar;
        searchFragment.getClass();
        Menu menu = toolbar.getMenu();
        searchFragment.getActivity().getMenuInflater().inflate(R.menu.text_search_options, menu);
        MenuItem findItem = menu.findItem(R.id.action_regex);
        Observable observable = searchFragment.getViewModel().regexEnabled;
        // Unboxing throws if the observable holds null, so the view model must give these flags a
        // value before this runs.
        findItem.setChecked(((Boolean) observable.getValue()).booleanValue());
        findItem.setOnMenuItemClickListener(new CheckableMenuItemListener((Observable<Boolean>) observable));
        MenuItem findItem2 = menu.findItem(R.id.action_ignore_case);
        Observable observable2 = searchFragment.getViewModel().ignoreCase;
        findItem2.setChecked(((Boolean) observable2.getValue()).booleanValue());
        findItem2.setOnMenuItemClickListener(new CheckableMenuItemListener((Observable<Boolean>) observable2));

        final SearchFragment searchFragment2 = fragment;
        final RecyclerView recyclerView = binding.recyclerView;
        searchFragment2.getClass();
        recyclerView.getContext();
        // Orientation 1 is vertical, and false keeps the list in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        RecyclerUtils.configureDefaults(recyclerView, 0.0f, 3);
        final Owner owner = searchFragment2.getOwner();
        Object items = searchFragment2.getViewModel().items;
        RecyclerUtils.bindItems(recyclerView, owner, (SearchResults) (items == null ? UnitValue.INSTANCE : items));

        // Returns the Unit value because the setup produces no result of its own.
        return UnitValue.INSTANCE;
    }
}
