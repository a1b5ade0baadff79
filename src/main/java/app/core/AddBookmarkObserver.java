/*
 * Reacts to a one-shot export-format event by opening the fragment's export file picker with that
 * format's MIME type and file name.
 */
package app.core;

public final class AddBookmarkObserver extends CallbackBase<Resource<?>> {

    public final BookmarksFragment fragment;

    public AddBookmarkObserver(Object stateProvider, Object stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<?> resource) {
        // A consumed event is skipped, so the picker opens once per event even if the same value
        // is delivered again.
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            BookmarksManagerVM.NonEmpty exportFormat = (BookmarksManagerVM.NonEmpty) content;
            this.fragment.openBookmarkLauncher.launch(new FilePickerContract.FilePickerInput(exportFormat.getMimeType(), null, exportFormat.getFileName()));
        }
    }
}
