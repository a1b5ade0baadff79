/*
 * Builds the readable text of one PDF page from its char boxes. For each char of that text it
 * keeps the index of the char record it came from, so the char bounds can be read back from the
 * record buffer. Each box that is kept also becomes a segment that holds the box bounds and its
 * range in the text.
 */
package app.core

import eltatro.android.pdf.pdfium.PdfPage

/**
 * The text of one PDF page in the order of its char boxes (sorted when the page is rearranged).
 * [clip] holds the fractions of the page cut off at each side (all zero keeps the whole page):
 * boxes reaching into a cut side are left out. A box whose text ends in no blank gets a line break.
 */
class PageTextLayout(page: PdfPage.PageText, clip: FloatRect) : TextLayoutInfo {
    /** The char record of each index of [text]. */
    private val records = ArrayList<Int>()
    /**
     * value reads every index from this buffer, which belongs to the first box. It is null only
     * when the page has no boxes, and then text is empty.
     */
    private val buffer = page.charBoxes.firstOrNull()?.buffer
    private val segments = ArrayList<TextLayoutInfo.Segment>()
    override val text: String

    init {
        val w = page.width.toFloat()
        val h = page.height.toFloat()
        val sb = StringBuilder()
        for (box in page.charBoxes) {
            // A box is skipped when it reaches into a cut side. With clip.left 0.1 on a page 600
            // wide, a box whose left is below 60 is left out. A zero fraction turns off the test
            // for its side.
            if (clip.left > 0 && box.left < clip.left * w || clip.top > 0 && box.top < clip.top * h ||
                clip.right > 0 && box.right > w - clip.right * w || clip.bottom > 0 && box.bottom > h - clip.bottom * h) continue
            val start = sb.length
            for (i in box.startIndex until box.endIndex) {
                // Each char record is 20 bytes. The code point is the int at offset 16, after the
                // four floats (left, top, right, bottom) that value reads.
                val c = box.buffer.getInt(i * 20 + 16)
                if (Character.isValidCodePoint(c)) sb.appendCodePoint(c)
                // records grows to the text length. A code point above U+FFFF adds two chars, and
                // both map to record i. An invalid code point adds nothing.
                while (records.size < sb.length) records.add(i)
            }
            // A break is added only after a visible char (one above a space), and it maps to the
            // last record of the box.
            if (sb.length > start && sb.last() > ' ') {
                sb.append('\n')
                records.add(box.endIndex - 1)
            }
            segments.add(TextLayoutInfo.Segment(start, sb.length, FloatRect(box.left, box.top, box.right, box.bottom)))
        }
        text = sb.toString()
    }

    private fun value(index: Int, field: Int): Float = buffer!!.getFloat(records[index] * 20 + field * 4)

    override fun charLeft(index: Int): Float = value(index, 0)
    override fun charTop(index: Int): Float = value(index, 1)
    override fun charRight(index: Int): Float = value(index, 2)
    override fun charBottom(index: Int): Float = value(index, 3)
    override fun segments(): List<TextLayoutInfo.Segment> = segments
}
