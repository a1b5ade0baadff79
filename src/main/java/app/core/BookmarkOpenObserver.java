package app.core;

import android.os.Bundle;

public final class BookmarkOpenObserver extends CallbackBase {

    public final BookmarksFragment fragment;

    public BookmarkOpenObserver(StateProvider stateProvider, StateProvider stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // The consume guard makes each event open at most one dialog.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            BookmarkEntry bookmark = (BookmarkEntry) content;
            int requestCode = BookmarkDialogFragment.REQUEST_CODE;
            long bookmarkId = bookmark.id;
            // The dialog is shown through the parent fragment manager. The bookmark id goes in the
            // arguments under "id".
            androidx.fragment.app.m parentFragmentManager = this.fragment.getParentFragmentManager();
            BookmarkDialogFragment dialog = new BookmarkDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("id", bookmarkId);
            dialog.setArguments(arguments);
            dialog.show(parentFragmentManager);
        }
    }
}
