/*
 * Splits a text into page previews: one TreeNode for the start of the text and one per break
 * position, each holding a snippet from extractPage, a numeric id and a string key. The accessors
 * pass through the document's session state and cursor position, the text and the break list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TextPageList implements TextItem {
    public final TextDocument source;
    public final String text;
    public final List<Integer> breaks;
    public final ArrayList pages;

    public TextPageList(TextDocument doc, String text, List<Integer> breaks) {
        this.source = doc;
        this.text = text;
        this.breaks = breaks;
        // One slot for the first page plus one per break.
        ArrayList pages = new ArrayList(breaks.size() + 1);

        int i = 0;
        pages.add(new TreeNode(extractPage(0, text),
                                 Integer.valueOf(0),
                                 "1",
                                 Defaults2.D));

        // Page n (counted from 0) gets id n and key n + 1.
        for (Object b : breaks) {
            int pageId = i + 1;
            // Reached only if the counter wraps past Integer.MAX_VALUE; the throw null follows in
            // case the helper returns.
            if (i < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            int pos = ((Number) b).intValue();
            // Example: breaks 120 and 300 give pages at 0, 120 and 300 with ids 0, 1, 2 and keys
            // "1", "2", "3".
            pages.add(new TreeNode(extractPage(pos, this.text),
                                     Integer.valueOf(pageId),
                                     String.valueOf(i + 2),
                                     Defaults2.D));
            i = pageId;
        }

        this.pages = pages;
    }

    @Override
    public final TrackSelection getStyle() {
        return this.source.sessionState;
    }

    @Override
    public final ArrayList getChildren() {
        return this.pages;
    }

    @Override
    public final List<Integer> getIds() {
        return this.breaks;
    }

    @Override
    public final int getPosition() {
        return this.source.cursor.position;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    /**
     * Returns up to 60 characters, starting at the first non-blank character near startPos and cut
     * at the first control character. Example: "  Hello\nworld" from 0 skips to index 2, stops at
     * the newline at 7 and returns "Hello".
     */
    public static String extractPage(int startPos, String text) {
        int index = startPos + 60;
        int nonSpace = -1;

        if (text.length() != 0) {
            int end = Math.min(index, text.length());
            for (int i = startPos; i < end; i++) {
                char c = text.charAt(i);
                // Skips characters that do not compare above 32, and the ideographic space 12288;
                // if none is found within 60 characters, startPos stays put.
                if (!(ErrorUtils.compareInts((int) c, 32) > 0 && c != 12288)) continue;
                nonSpace = i;
                break;
            }
        }

        if (nonSpace != -1) startPos = nonSpace;
        index = startPos + 60;
        // The window is measured again from the new start and clamped to the text end.
        if (index > text.length()) index = text.length();

        int trailingSpace = -1;
        if (text.length() != 0) {
            int end = Math.min(index, text.length());
            for (int j = startPos; j < end; j++) {
                char c = text.charAt(j);
                // Only characters comparing below 32 end the snippet; a plain space does not.
                if (!(ErrorUtils.compareInts((int) c, 32) < 0)) continue;
                trailingSpace = j;
                break;
            }
        }

        if (trailingSpace == -1) trailingSpace = index;
        return text.substring(startPos, trailingSpace);
    }
}
