/*
 * Pairs a document's text with the offsets where its chapters start. Source builds such a snapshot
 * in a coroutine, and TextSnapshot also keeps the TextDocument it came from.
 */
package app.core

/** A document's text at one moment, with the offsets where its parts (chapters) begin. */
interface ParagraphSnapshot {
    val text: String
    val breaks: List<Int>

    interface Source {
        suspend fun getParagraphs(): ParagraphSnapshot
    }
}

class TextSnapshot(val document: TextDocument, override val text: String, override val breaks: List<Int>) : ParagraphSnapshot
