package app.core;

import java.util.List;

import app.core.be9;
import app.core.f38;

/** Forwards received lists to a {@link be9}. */
public final class ListSinkAdapter extends f38 {
    /**
     * Receives every list passed to r3, unchanged.
     */
    public final be9 sink;

    public ListSinkAdapter(be9 sink) {
        this.sink = sink;
    }

    @Override
    public final void r3(List list) {
        ListSinkAdapter.this.sink.b(list);
    }
}
