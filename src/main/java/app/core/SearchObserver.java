/*
 * Turns a one-shot string event into a launch of the fragment's import file picker, with the
 * string as the picker input.
 */
package app.core;

public final class SearchObserver extends CallbackBase<Resource<?>> {

    public final BookmarksFragment fragment;

    public SearchObserver(Object stateProvider, Object stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<?> resource) {
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            // The value must be a String, or the cast throws after the event is already marked
            // consumed.
            String query = (String) content;
            this.fragment.searchLauncher.launch(new FilePickerContract2.Input(query));
        }
    }
}
