/*
 * Lists three coroutine states, suspended, undecided and resumed, in that ordinal order.
 */
package app.core;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private CoroutineState() {
    }
}
