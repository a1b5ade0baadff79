/*
 * Holds one tab's display state, each value in its own holder, so a view watches only what it
 * shows. Text and flags start empty, false or 0. favicon, ssl and bookmark start with no value;
 * TabBookmarkState's three subclasses tell found, not found and unknown apart.
 */
package app.core

import android.graphics.Bitmap
import android.net.http.SslCertificate

/**
 * What a tab shows: its page's url, title, icon, load progress, history buttons, security and
 * whether the page is bookmarked.
 */
class BrowserUiState {
    val url = ValueHolder4("")
    val title = ValueHolder4("")
    val favicon = MutableLiveValue<Bitmap?>()
    val loading = ValueHolder4(false)
    val progress = ValueHolder4(0)
    val canGoBack = ValueHolder4(false)
    val canGoForward = ValueHolder4(false)
    val ssl = MutableLiveValue<SslState?>()
    /**
     * Starts with no value, which is different from holding BookmarkReset.
     */
    val bookmark = MutableLiveValue<TabBookmarkState>()
}

/**
 * Whether the page is https (and not in insecure mode), whether its certificate was accepted, and
 * the certificate.
 */
class SslState(val secure: Boolean, val verified: Boolean, val certificate: SslCertificate?)

/**
 * Sealed, so a when over it can cover BookmarkFound, BookmarkNone and BookmarkReset without an
 * else branch.
 */
sealed class TabBookmarkState

/**
 * The page is stored as this bookmark.
 */
class BookmarkFound(val entry: BookmarkEntry) : TabBookmarkState()

class BookmarkNone : TabBookmarkState()

/**
 * The url changed; whether it is bookmarked is not known yet.
 */
class BookmarkReset : TabBookmarkState()
