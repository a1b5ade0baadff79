package app.core;

/**
 * Looks up an index with the adapter; the layout direction is ignored.
 */
public final class IndexedRowLambda extends LambdaBase implements Function2 {
    public final Alignments.IndexProvider adapter;

    public IndexedRowLambda(Alignments.IndexProvider adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final int index = ((Number) p0).intValue();
        final LayoutDirection direction = (LayoutDirection) p1;
        // The first argument is always 0.
        return adapter.indexOf(0, index);
    }
}
