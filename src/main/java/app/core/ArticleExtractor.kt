/*
 * Picks the readable element of a parsed HTML page and flattens it to lines of text, while
 * EmptyContentException marks a page with nothing to read.
 */
package app.core

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * A page's main text: its article element, or else its body; null when there is no text.
 */
fun extractArticle(document: Document): Element? {
    // Only the first article in document order is used, so any later article elements are ignored.
    val article = document.selectFirst("article") ?: document.body()
    return if (article == null || article.text().isBlank()) null else article
}

/**
 * The article's text, one line per paragraph or other block.
 */
fun articleText(article: Element): String {
    val blocks = article.select("h1, h2, h3, h4, h5, h6, p, li, pre, blockquote")
    // A block nested in another matched block is dropped because its text is already in its
    // ancestor's line; for example, a p inside a blockquote gives a single line.
    return if (blocks.isEmpty()) article.text()
    else blocks.filter { block -> block.parents().none { it in blocks } }.joinToString("\n") { it.text() }
}

/**
 * The user agent the page is asked for with: the platform's, when it names one.
 */
fun defaultUserAgent(): String = System.getProperty("http.agent") ?: "Mozilla/5.0 (Linux; Android)"

/**
 * The page has no text to read.
 */
class EmptyContentException : Exception()
