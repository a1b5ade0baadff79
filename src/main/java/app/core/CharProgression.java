/*
 * Iterable range of characters from first to last with a step of one, where the end is passed
 * through FlowUtils.coerceStepped and each iterator() call starts a new pass.
 */
package app.core;

import java.util.Iterator;

public class CharProgression implements Iterable<Character>, MutableCollectionMarker {
    public final char first;
    public final char last;
    public final int step = 1;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        this.last = (char) FlowUtils.coerceStepped(start, endInclusive, 1);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
