/*
 * Turns a history Item into a HistoryVMImpl.HistoryItem as a two-argument suspend block. invoke
 * first calls create to build a fresh copy that holds the item. It then runs that copy's
 * invokeSuspend at once with a unit value, and invokeSuspend returns the wrapped item.
 */
package eltatro.T2S.browser.history;

import app.core.Func2;
import app.core.Helpers;
import app.core.Item;
import app.core.Resumable;
import app.core.SuspendBlock;
import app.core.UnitValue;

public final class HistoryLoadAction extends SuspendBlock implements Func2 {
    public Object item;

    public HistoryLoadAction(Resumable<? super HistoryLoadAction> continuation) {
        super(2, (Resumable) continuation);
    }

    @Override
    public final Resumable<UnitValue> create(Object obj, Resumable<?> continuation) {
        // Each call gets a new instance, so the stored item never leaks between separate runs of
        // the same block.
        HistoryLoadAction historyLoad = new HistoryLoadAction((Resumable) continuation);
        historyLoad.item = obj;
        return (Resumable) historyLoad;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object create = create((Item)obj, (Resumable)obj2);
        // Runs synchronously on the copy just built, not on this instance, whose item field stays
        // unset.
        return ((HistoryLoadAction)create).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Helpers.throwIfFailed(obj);
        Item it = (Item) this.item;
        return new HistoryVMImpl.HistoryItem(it);
    }
}
