/*
 * Read-only list view of length entries over a shared array, where entry i sits at elements[2*i +
 * offset]; it reports itself as partial.
 */
package app.core;

public final class ImmutableSlice2 extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableSlice2(int i, int i2, Object[] objArr) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        LifecycleUtils.checkIndex(i, this.length);
        // With offset 1, index 2 reads elements[5]; a null element there throws
        // NullPointerException at the next line.
        Object obj = this.elements[(i + i) + this.offset];
        obj.getClass();
        return obj;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
