package app.core;

public final class ResultCollector
        extends LambdaBase
        implements Function1 {
    public final Collector delegate;
    public final ItemArray<Object> collector;

    public ResultCollector(Collector collector, ItemArray<Object> list) {
        super(1);
        this.delegate = collector;
        this.collector = list;
    }

    @Override
    public final Object apply(Object object) {
        // Every value goes to the delegate first. It is also added to the list only when a list
        // was given.
        this.delegate.emit(object);
        ItemArray<Object> list = this.collector;
        if (list != null) {
            list.add(object);
        }
        return UnitValue.INSTANCE;
    }
}
