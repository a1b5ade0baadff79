/*
 * Function object for FlowCollector.emit. invoke casts its three arguments to collector, value and
 * continuation, then returns whatever emit returns. It holds no state, so the one INSTANCE is
 * shared.
 */
package app.core;

public final class EmitFunction extends FunctionReference implements ComposeFunction2 {
    public static final EmitFunction INSTANCE = new EmitFunction();

    public EmitFunction() {
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((FlowCollector) collector).emit(value, (Continuation2) continuation);
    }
}
