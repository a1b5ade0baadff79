/*
 * One-shot callback for the loaded text list of a TextSearchDialog. On its first value it cancels
 * itself and, unless the view model's lifecycle already reports started, fills the view model with
 * the list data and a new adapter. It also adds observers on the pattern and search-job states,
 * launches a bookmark load in the view model scope and starts the first search.
 */
package app.core;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class SettingsLoadCallback extends LoadCallback<ListData> {
    public final LifecycleOwnerProvider owner;
    public final TextSearchDialog dialog;

    public SettingsLoadCallback(StateProvider provider, LifecycleOwnerProvider owner, LifecycleOwnerProvider lifecycleOwner, StateProvider source, TextSearchDialog dialog) {
        super(lifecycleOwner, source);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onValue(Object obj) {
        // cancel runs before any other work, so this callback acts on one value.
        cancel();
        ListData listData = (ListData) obj;
        TextSearchDialog searchDialog = this.dialog;

        SearchViewModel viewModel = searchDialog.getViewModel();

        SearchResultAdapter result = new SearchResultAdapter(this.dialog.getViewModel(), listData.getItems());

        // The started check keeps a view model that is already set up from being wired a second
        // time.
        if (!LifecycleExtensionsKt.isStarted(viewModel.lifecycle)) {

            viewModel.state = listData;

            viewModel.lines = listData.getItems();

            viewModel.adapter = result;

            ObservableState patternState = viewModel.pattern;

            patternState.observe(viewModel, new ListObserver(patternState, viewModel));

            ObservableState searchJobState = viewModel.searchJob;

            searchJobState.observe(viewModel, new ListObserver2(searchJobState, viewModel));

            CoroutinesKt.launch(CommonKt.viewModelScope(viewModel), null, 0, new BookmarkLoadJob(viewModel, null), 3);

            viewModel.startSearch();
        }
    }
}
