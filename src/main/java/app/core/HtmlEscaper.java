/*
 * Escapes the four HTML-special characters <, >, & and " through a lookup table indexed by
 * character code, built once in the static initializer from a small character-to-entity map.
 * escapeTo streams text into any Appendable, copying plain runs in one piece and splicing in an
 * entity wherever the table has one. isAsciiLetter tests the static ranges, and createWriter
 * assembles a writer chain over a 32 KB StringBuilder.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class HtmlEscaper {
    public static final CharRange lowerRange;
    public static final CharRange upperRange;

    public static final CharRange digitRange;

    public static final String[] escapeTable;

    static {
        Map entities;

        // converts < -> &lt; > -> &gt; & -> &amp; " -> &quot;
        entities = MapBuildersKt.linkedMapOf(new TwoValuePair[]{new TwoValuePair<>('<', "&lt;"), new TwoValuePair<>('>', "&gt;"), new TwoValuePair<>('&', "&amp;"), new TwoValuePair<>('"', "&quot;")});

        // The table size comes from the largest key code, '>' (62), so the table has 63
        // entries and every key falls inside it whatever the insertion order.
        Iterable keys = entities.keySet();
        ArrayList codes = new ArrayList<>(IterablesKt.sizeOrDefault(keys));
        for (Character key : (Iterable<Character>) keys) {
            codes.add(Integer.valueOf(key.charValue()));
        }

        Integer lastCode = (Integer) Collections.max(codes);

        String[] table;
        // One more than the largest code, so that code is itself a valid index: 62 gives 63 slots.
        int count = (lastCode == null ? -1 : lastCode.intValue()) + 1;
        table = new String[count];

        // table index is the character code, entry is its entity or null
        for (int i = 0; i < count; ++i) {
            // The cast boxes to Character, matching the map's keys; codes with no entity get null.
            table[i] = (String) entities.get((char) i);
        }

        escapeTable = table;
        lowerRange = new CharRange('a', 'z');
        upperRange = new CharRange('A', 'Z');
        digitRange = new CharRange('0', '9');
    }

    public static boolean isAsciiLetter(char c) {
        return (lowerRange.first <= c && c <= lowerRange.last) ||
                (upperRange.first <= c && c <= upperRange.last);
    }

    /**
     * Worked example: for "a<b" the loop appends "a" then "&lt;", sets start to 2 and ends, and
     * the tail step appends "b", giving "a&lt;b". Empty input appends nothing.
     */
    public static void escapeTo(Appendable buffer, CharSequence sb) throws IOException {
        int start = 0;
        String[] escapeTable = HtmlEscaper.escapeTable;
        int tableSize = HtmlEscaper.escapeTable.length;
        int last = sb.length() - 1;
        int index = 0;
        if (last >= 0) {
            while (true) {
                int curIndex = index++;
                char c = sb.charAt(curIndex);

                // Characters past the end of the table, such as letters, have no entity and stay
                // in the pending run.
                String str = (c < 0 || c >= tableSize)
                        ? null : escapeTable[((int) c)];

                if (str != null) {
                    buffer.append(sb.subSequence(start, index - 1).toString());
                    buffer.append(str);
                    start = index;
                }
                if (index > last)
                    break;
            }
            // Rewinds to the start of the unflushed run so the tail copy below writes it out.
            index = start;
        }
        if (index < sb.length()) {
            CharSequence seq = sb.subSequence(index, sb.length());
            buffer.append(seq.toString());
        }
    }

    public static Callback22 createWriter() {
        StringBuilder output;

        output = new StringBuilder(32768);
        JsonWriter writer;
        Callback22 callback;

        callback = writer = new JsonWriter<>(new MarkupStreamBuilder<>(output, true, false));
        // Returns the writer wrapped in BufferedDelegate unless it already is one.
        return !(callback instanceof BufferedDelegate) ? new BufferedDelegate<>(writer) : callback;
    }

}
