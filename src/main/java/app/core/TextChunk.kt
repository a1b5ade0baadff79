/*
 * Mutable text holder that prints as its current text.
 */
package app.core

/** A chunk of exported text that the steps of a [TextEventSink] may rewrite. */
class TextChunk(var text: String) {
    override fun toString() = text
}
