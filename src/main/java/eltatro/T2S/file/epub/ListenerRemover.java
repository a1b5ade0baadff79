package eltatro.T2S.file.epub;

import app.core.PaginationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function that, when invoked, detaches the given RangeListener from the owner's page listeners, so
 * a registration can be undone later.
 */
public final class ListenerRemover extends Lambda<Unit> implements Function0<Unit> {
    public final PaginationController owner;
    public final RangeListener listener;

    public ListenerRemover(PaginationController owner, RangeListener listener) {
        super(0);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        PaginationController owner = this.owner;
        RangeListener listener = this.listener;
        owner.pageListeners.remove(listener);
        return Unit.INSTANCE;
    }
}
