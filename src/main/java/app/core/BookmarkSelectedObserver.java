package app.core;

import android.content.Intent;

import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;

public final class BookmarkSelectedObserver extends CallbackBase {

    public final BookmarksFragment fragment;

    public BookmarkSelectedObserver(StateProvider stateProvider, StateProvider stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // The event is consumed before it is acted on, so a redelivered Resource does not run
        // twice.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            BookmarkEntry bookmark = (BookmarkEntry) content;
            // The host must be BookmarkManagerActivity. It returns the URL under "URL" with result
            // -1 (RESULT_OK) and then finishes.
            BookmarkManagerActivity activity = (BookmarkManagerActivity) this.fragment.getActivity();
            String url = bookmark.url;
            Intent intent = new Intent();
            intent.putExtra("URL", url);
            UnitValue unit = UnitValue.INSTANCE;
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
