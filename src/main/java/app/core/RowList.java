/*
 * List of rows that copies each row on clone and prints rows one per line.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RowList extends ArrayList<RowItem> {
    public RowList() {
        super();
    }

    public RowList(int initialCapacity) {
        super(initialCapacity);
    }

    public RowList(List<RowItem> list) {
        super(list);
    }

    /**
     * Calls copy() on each row, so the clone holds new row objects rather than sharing them with
     * this list.
     */
    @Override
    public final Object clone() {
        RowList rowList = new RowList(size());
        Iterator<RowItem> it = iterator();
        while (it.hasNext()) {
            rowList.add(it.next().copy());
        }
        return rowList;
    }

    @Override
    public final String toString() {
        // Rows are joined with "\n" and no trailing newline: rows "a" and "b" give "a\nb". The
        // separator is added only once the builder has text, so rows "" and "b" give just "b".
        StringBuilder sb = new StringBuilder();
        Iterator<RowItem> it = iterator();
        while (it.hasNext()) {
            // Each element must also be a RowText for this assignment to succeed.
            RowText text = (RowItem) it.next();
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(text.text());
        }
        return sb.toString();
    }
}
