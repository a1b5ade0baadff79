/*
 * Handles a one-shot bookmark selection by returning the bookmark's URL to the calling activity
 * and closing the bookmark manager screen.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;

public final class BookmarkSelectedObserver extends CallbackBase<Resource<?>> {

    public final BookmarksFragment fragment;

    public BookmarkSelectedObserver(Object stateProvider, Object stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<?> resource) {
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            BookmarkEntry bookmark = (BookmarkEntry) content;
            // The fragment must be hosted in BookmarkManagerActivity, or this cast throws.
            BookmarkManagerActivity activity = (BookmarkManagerActivity) this.fragment.getActivity();
            String url = bookmark.getUrl();
            Intent intent = new Intent();
            intent.putExtra("URL", url);
            // -1 is Activity.RESULT_OK. The URL travels in the "URL" extra of the result intent.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
