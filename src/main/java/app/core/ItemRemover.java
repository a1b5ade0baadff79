/*
 * A Runnable that calls owner.b with the stored row minus one and the column, so row 5 is passed
 * as 4.
 */
package app.core;

public final class ItemRemover implements Runnable {
    public final lr8 owner;
    public final int row;
    public final int column;

    public ItemRemover(lr8 lr8Var, int i, int i2) {
        this.owner = lr8Var;
        this.row = i;
        this.column = i2;
    }

    @Override
    public final void run() {
        this.owner.b(this.row - 1, this.column);
    }
}
