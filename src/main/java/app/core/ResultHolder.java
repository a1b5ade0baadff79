/*
 * Holds a mutable value next to the FutureBase state. describe() renders it, giving an empty
 * string when it is null, and clear() drops it. Both result setters defer to FutureBase unchanged.
 */
package app.core;

public final class ResultHolder extends FutureBase {
    public Object value;

    public ResultHolder(Object initial) {
        this.value = initial;
    }


    @Override
    public final String describe() {
        Object current = this.value;
        return current == null ? "" : current.toString();
    }

    @Override
    public final void clear() {
        this.value = null;
    }

    @Override
    public final boolean trySetResult(Object result) {
        return super.trySetResult(result);
    }

    @Override
    public final boolean trySetException(Throwable exception) {
        return super.trySetException(exception);
    }
}
