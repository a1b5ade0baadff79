/*
 * BaseBlock over an immutable list that passes the list's size and the given index to the base.
 */
package app.core;

public final class IndexedBlock extends BaseBlock {
    public final ImmutableList items;

    public IndexedBlock(int index, ImmutableList items2) {
        super(items2.size(), index);
        this.items = items2;
    }
}
