/*
 * Handles a one-shot bookmark event by showing an edit dialog for that bookmark on the fragment's
 * parent fragment manager.
 */
package app.core;

import android.os.Bundle;

public final class BookmarkOpenObserver extends CallbackBase<Resource<?>> {

    public final BookmarksFragment fragment;

    public BookmarkOpenObserver(Object stateProvider, Object stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<?> resource) {
        // A consumed event is skipped, so one event shows at most one dialog.
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            BookmarkEntry bookmark = (BookmarkEntry) content;
            int requestCode = BookmarkDialogFragment.REQUEST_CODE;
            long bookmarkId = bookmark.getId();
            androidx.fragment.app.FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            BookmarkDialogFragment dialog = new BookmarkDialogFragment();
            // The dialog gets only the bookmark's id, under the key "id", not the entry itself.
            Bundle arguments = new Bundle();
            arguments.putLong("id", bookmarkId);
            dialog.setArguments(arguments);
            // The dialog is shown with a null tag, so it cannot be found later by tag.
            dialog.show(parentFragmentManager, null);
        }
    }
}
