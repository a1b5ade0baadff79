/*
 * LabelSource turns a context into text; StringLabelSource ignores the context and returns its
 * fixed string.
 */
package app.core

import android.content.Context

/** A label that is resolved for a context (a fixed text or a resource). */
fun interface LabelSource {
    fun resolve(context: Context): CharSequence
}

class StringLabelSource(val text: String) : LabelSource {
    override fun resolve(context: Context): CharSequence = text
}
