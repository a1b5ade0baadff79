package app.core

import android.graphics.Bitmap

/**
 * A stored bookmark as the screens see it; favicon is the url of the site's icon.
 */
data class BookmarkEntry(
    val id: Long,
    val title: String,
    val url: String,
    val order: Int,
    val favicon: String?,
    val icon: Bitmap?,
)
