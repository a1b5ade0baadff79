/*
 * Maps text indices to on-screen boxes. The char methods give one character's edges by its index
 * into text, and segments group characters into runs that share one box.
 */
package app.core

/**
 * The text of a laid-out page, the box of each char and its segments (runs of text on a line).
 */
interface TextLayoutInfo {
    val text: String

    fun charLeft(index: Int): Float

    fun charTop(index: Int): Float

    fun charRight(index: Int): Float

    fun charBottom(index: Int): Float

    fun segments(): List<Segment>

    /**
     * A text range from start to end with its bounding box.
     */
    class Segment(@JvmField val start: Int, @JvmField val end: Int, @JvmField val bounds: FloatRect)
}
