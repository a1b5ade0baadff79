/*
 * Pairs a RecyclerView DiffUtil result with a moved flag, both fixed at construction.
 */
package app.core;

public final class DiffResultHolder {
    public final androidx.recyclerview.widget.DiffUtil.DiffResult diffResult;
    public final boolean moved;

    public DiffResultHolder(androidx.recyclerview.widget.DiffUtil.DiffResult diffResult, boolean moved) {
        this.diffResult = diffResult;
        this.moved = moved;
    }
}
