package app.core;

public final class SearchObserver extends CallbackBase {

    public final BookmarksFragment fragment;

    public SearchObserver(StateProvider stateProvider, StateProvider stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Each event starts one search.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            String query = (String) content;
            // The content must be the query String.
            this.fragment.searchLauncher.start(new FilePickerContract2.Input(query), null);
        }
    }
}
