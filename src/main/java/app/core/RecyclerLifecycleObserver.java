/*
 * A Kotlin function object with no arguments (arity 0 is passed to Lambda) that clears the
 * recycler view's adapter when invoked. The caller decides when the view is gone.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the list out of the recycler view when the view goes, so the view model's list does not
 * keep the old view.
 */
public final class RecyclerLifecycleObserver extends Lambda<Unit> implements Function0<Unit> {
    public final RecyclerView recyclerView;

    public RecyclerLifecycleObserver(RecyclerView recyclerView) {
        super(0);
        this.recyclerView = recyclerView;
    }

    @Override
    public final Unit invoke() {
        recyclerView.setAdapter(null);
        return Unit.INSTANCE;
    }
}
