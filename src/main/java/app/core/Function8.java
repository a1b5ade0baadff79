/*
 * Kotlin function type with eight parameters and a result of type R, declaring no members of its
 * own.
 */
package app.core;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
