/*
 * Exposes the shared EmitFunction instance under a typed three-argument function signature.
 */
package app.core;

public final class EmitHolder {
    public static final ComposeFunction2<FlowCollector<Object>, Object, Continuation2<? super UnitValue>, Object> EMIT_FUNCTION = EmitFunction.INSTANCE;
}
