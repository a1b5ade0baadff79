/*
 * On dismissal, removes its item from the owner's items collection. The owner must be an
 * ItemDispatcher, or the cast fails.
 */
package app.core;

public final class DeleteTask implements DismissListener {

    public final LayerWrapper item;
    public final Callback4 owner;

    public DeleteTask(Callback4 itemDispatcher, LayerWrapper itemList) {
        this.owner = itemDispatcher;
        this.item = itemList;
    }

    @Override
    public final void onDismiss() {
        ((ItemDispatcher) owner).items.remove(item);
    }
}
