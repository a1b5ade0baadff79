/*
 * getString is a default method: implementers supply only context, and lookups follow that
 * context's configuration.
 */
package app.core

import android.content.Context

/**
 * A holder of a context, with the app's strings read through it.
 */
interface ContextOwner {
    val context: Context

    fun getString(resId: Int): String = context.getString(resId)
}
