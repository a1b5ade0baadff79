package app.core;

public final class GetItemFunction extends LambdaBase implements Function2 {
    public static final GetItemFunction INSTANCE = new GetItemFunction();

    public GetItemFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index may be any Number; intValue truncates fractions.
        return ((ItemList)obj).itemAt(((Number)obj2).intValue());
    }
}
