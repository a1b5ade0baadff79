/*
 * Declares a suspend-style emit that takes a LoaderBase and a continuation and returns an Object.
 */
package app.core;

public interface SuspendEmitter {
    Object emit(LoaderBase memberValue, Continuation<? super UnitValue> continuation);
}
