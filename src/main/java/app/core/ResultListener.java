package app.core;

/**
 * Callback with a single method, so a lambda can implement it to receive a ResultValue.
 */
public interface ResultListener {
    void onResult(ResultValue result);
}
