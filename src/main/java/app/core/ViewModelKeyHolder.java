/*
 * Holds a target and one int code; report, update and schedule all overwrite that code, so
 * whichever of them ran last decides its value.
 */
package app.core;

/**
 * Keeps the last code the purchase screen reported under its key.
 */
public final class ViewModelKeyHolder {
    public final Object target;
    public int code;

    public ViewModelKeyHolder(KeyValue target) {
        this.target = target;
    }

    public final void report(int code) {
        this.code = code;
    }

    public final void update(int code) {
        this.code = code;
    }

    public final void schedule(int seconds) {
        this.code = seconds;
    }
}
