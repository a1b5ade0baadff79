/*
 * A function type with four values, a ComposeContext and an Integer dirty argument.
 */
package app.core;

public interface Function62<P1, P2, P3, P4, P5, P6, R> extends BaseFunction<R> {
    Object invoke(Object a, Object b, Object c, Object d, ComposeContext comp, Integer dirty);
}
