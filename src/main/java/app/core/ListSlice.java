/*
 * A view of length elements of source, starting at offset. get and subList check bounds against
 * length with d9 helpers, then shift indices by offset. g adds offset to source's g, f adds length
 * on top of that, and n returns source's array.
 */
package app.core;

import app.core.ada;
import app.core.d9;

public final class ListSlice extends ada {
    public final ada source;
    public final transient int offset;
    public final transient int length;

    public ListSlice(ada source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int f() {
        return this.source.g() + this.offset + this.length;
    }

    @Override
    public final int g() {
        return this.source.g() + this.offset;
    }

    @Override
    public final Object get(int index) {
        d9.L(index, this.length);
        return this.source.get(index + this.offset);
    }

    @Override
    public final Object[] n() {
        return this.source.n();
    }

    @Override
    public final ada subList(int fromIndex, int toIndex) {
        d9.X(fromIndex, toIndex, this.length);
        // For offset 3, subList(1, 4) checks 1 and 4 against length and then asks source for 4 to
        // 7.
        return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
