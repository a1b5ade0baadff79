package app.core

class TextLines {

    companion object {

        /**
         * Returns true if the text after its last line break holds a character other than a space.
         */
        fun hasTrailingText(text: String): Boolean {
            var i = text.length - 1
            // Scans backwards and stops at a line break or a boundary; a space-only tail counts as
            // empty.
            while (i >= 0 && text[i] != '\n' && !CharUtils.isBoundary(i, text)) {
                if (text[i] != ' ') {
                    return true
                }
                i--
            }
            return false
        }
    }

    /**
     * Returns the start index of the first complete line on the page.
     */

    suspend fun findLineStart(layout: PageLayoutInfo, page: Int, pageText: String): Int {
        // Page 0 has no previous page.
        val prev = if (page < 1) null else layout.page(page - 1).loadText()
        // If the previous page ends mid-line, this page starts with that line's remainder, so the
        // start is moved past the first match; no match gives 0.
        return if (prev != null && hasTrailingText(prev)) {
            val i = ArraysSearch.find(pageText, 0, pageText.length, Predicate2(0))
            if (i == -1) {
                0
            } else i + 1
        } else 0
    }
}
