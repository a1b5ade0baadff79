package eltatro.T2S.file.epub;

import app.core.Action0;
import app.core.LambdaBase;
import app.core.PaginationController;
import app.core.UnitValue;

/**
 * Action0 that, when invoked, detaches the given RangeListener from the owner's page listeners, so
 * a registration can be undone later.
 */
public final class ListenerRemover extends LambdaBase implements Action0 {
    public final PaginationController owner;
    public final RangeListener listener;

    public ListenerRemover(PaginationController owner, RangeListener listener) {
        super(0);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        PaginationController owner = this.owner;
        RangeListener listener = this.listener;
        owner.pageListeners.remove(listener);
        return UnitValue.INSTANCE;
    }
}
