/*
 * Static helper that derives a short label from a text, e.g. "  Hello world  \nmore" gives "Hello
 * world".
 */
package app.core;

/**
 * Names a text by its first line.
 */
public final class TextInspector {
    /**
     * The first line of the text without its outer spaces, at most 30 characters; null when the
     * first line is blank.
     */
    public static String inspect(String text) {
        int end = text.indexOf('\n');
        String line = (end < 0 ? text : text.substring(0, end)).trim();
        if (line.isEmpty()) {
            return null;
        }
        // Trimming after the cut drops a space that lands at the end. A 40-char line whose 30th
        // char is a space yields 29 chars.
        return line.length() > 30 ? line.substring(0, 30).trim() : line;
    }
}
