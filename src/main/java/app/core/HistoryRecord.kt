/*
 * Plain holder for one bookmark row. Only id and icon are mutable, so both can be assigned after
 * construction, while title, url, order and iconUrl are fixed when the row is created.
 */
package app.core

import android.graphics.Bitmap

/**
 * A bookmark row: title, url, position in the list, icon url and icon.
 */
class HistoryRecord(
    @JvmField var id: Long = 0,
    @JvmField val title: String?,
    @JvmField val url: String?,
    @JvmField val order: Int = 0,
    @JvmField val iconUrl: String? = null,
) {
    @JvmField
    var icon: Bitmap? = null
}
