/*
 * Declares one callback that receives a BookmarkManagerActivity.
 */
package app.core;

import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;

public interface BookmarkCallback {
    void onBookmarkSelected(BookmarkManagerActivity bookmarkManagerActivity);
}
