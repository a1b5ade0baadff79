/*
 * Walks a jsoup tree in document order to build the reading text, recording offsets for each text
 * node whose parent has a data-t2s id. collect recurses through the children, appending text and
 * wrapping block elements and br in line breaks through newLine; read then trims the result.
 */
package eltatro.T2S.browser.webview

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Turns the page body (as browser.js sent it) into the text to read: the text of every visible
 * text node in page order, one line per block element, whitespace collapsed.
 */
object PageHtmlReader {
    /**
     * Elements with these names are skipped together with all their content, as is any element
     * that has a hidden attribute.
     */
    private val skipped = setOf("script", "style", "noscript", "template", "head", "svg", "iframe", "select", "button")

    fun read(root: Element): PageContent {
        val out = StringBuilder()
        val pieces = ArrayList<PageContent.Piece>()
        collect(root, out, pieces)
        return PageContent(out.toString().trim(), pieces)
    }

    private fun collect(node: Node, out: StringBuilder, pieces: MutableList<PageContent.Piece>) {
        for (child in node.childNodes()) {
            when (child) {
                is TextNode -> {
                    // For example, <p>Hi <b>there</b></p><p>x</p> yields "Hi there\nx": each p
                    // opens and closes a line, and the inline b continues the same line.
                    val text = child.wholeText.replace(Regex("\\s+"), " ")
                    if (text.isBlank()) {
                        // A whitespace-only node adds at most one space, and none at the start or
                        // after existing whitespace.
                        if (out.isNotEmpty() && !out.last().isWhitespace()) out.append(' ')
                        continue
                    }
                    // Cutting leading whitespace when out is empty means out never starts with
                    // whitespace. The final trim therefore drops only trailing characters, and
                    // piece offsets still index the trimmed text.
                    val piece = if (out.isEmpty() || out.last().isWhitespace()) text.trimStart() else text
                    val start = out.length
                    out.append(piece)
                    val id = (child.parent() as? Element)?.attr("data-t2s").orEmpty()
                    // Text whose parent has no data-t2s id is still read, but it gets no piece and
                    // cannot be highlighted.
                    if (id.isNotEmpty()) pieces.add(PageContent.Piece(id, start, out.length))
                }
                is Element -> {
                    if (child.normalName() in skipped || child.hasAttr("hidden")) continue
                    val block = child.isBlock || child.normalName() == "br"
                    if (block) newLine(out)
                    collect(child, out, pieces)
                    if (block) newLine(out)
                }
            }
        }
    }

    private fun newLine(out: StringBuilder) {
        // Drops trailing spaces before the break; a break is never doubled or put at the start.
        while (out.isNotEmpty() && out.last() == ' ') out.setLength(out.length - 1)
        if (out.isNotEmpty() && out.last() != '\n') out.append('\n')
    }
}
